/*
 * Wraps one event record in a single field, with a setter and getter. The outer class, the event
 * and its route detail all implement Serializable, and every other field is a String, number or
 * boolean, so the whole object graph can go through Java serialization. Nothing is validated or
 * derived. An unset event is null, and unset numbers and flags read as 0 or false.
 */
package com.project.prettymeal.bean;

import java.io.Serializable;

public class EventFillResponse implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setEvent is called, so code reading getEvent must handle a missing event.
	 */
	private EventEntity event;

	public void setEvent(EventEntity event) {
		this.event = event;
	}

	public EventEntity getEvent() {
		return event;
	}

	public static class EventEntity implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * addressPoi and eventAddressPoi are separate fields with no link between them; setting
		 * one leaves the other unchanged.
		 */
		private String addressPoi;// 事件地址标记信息
		private String city;// 事件所在城市
		private String country;// 事件所在国家
		private String eventAddress;// 事件地址
		private String eventAddressPoi;// 事件所在区域
		private String eventCover;// 事件封面图片
		private EventMileateDetailEntity eventMileateDetail;// 事件路程详情
		private String eventRoughAddress;// 事件大致地址
		private long eventTime;// 事件起始时间
		private String eventTitle;// 事件标题
		private String eventType;// 事件类型
		private long gmtCreate;// 事件创建时间
		private long  gmtModified;// 事件修改时间
		/**
		 * Exposed through getIsAdded and setIsAdded rather than isAdded(), so bean introspection
		 * names this property isAdded; isExpand follows the same pattern.
		 */
		private boolean isAdded;//是否添加
		private boolean isExpand;//是否展开
		private int recommandStatus;// 推荐状态
		/**
		 * starEventId is an int and starId a String here, unlike the long star ids in
		 * EventEditRequest, so values move between the two classes only after conversion.
		 */
		private int starEventId;// 明星游记事件id
		private String starId;// 明星id
		private int status;// 事件状态
		public void setAddressPoi(String addressPoi){
			this.addressPoi = addressPoi;
		}
		public void setCity(String city){
			this.city = city;
		}
		public void setCountry(String country){
			this.country = country;
		}
		public void setEventAddress(String eventAddress){
			this.eventAddress = eventAddress;
		}
		public void setEventCover(String eventCover){
			this.eventCover = eventCover;
		}
		public void setEventTime(long eventTime){
			this.eventTime = eventTime;
		}
		public void setEventTitle(String eventTitle){
			this.eventTitle = eventTitle;
		}
		public void setEventType(String eventType){
			this.eventType = eventType;
		}
		public void setGmtCreate(long gmtCreate){
			this.gmtCreate = gmtCreate;
		}
		public void setGmtModified(long gmtModified){
			this.gmtModified = gmtModified;
		}
		public void setIsAdded(boolean isAdded){
			this.isAdded = isAdded;
		}
		public void setStarId(String starId){
			this.starId = starId;
		}
		public void setStatus(int status){
			this.status = status;
		}
		public void setEventAddressPoi(String eventAddressPoi) {
			this.eventAddressPoi = eventAddressPoi;
		}
		public void setEventRoughAddress(String eventRoughAddress) {
			this.eventRoughAddress = eventRoughAddress;
		}
		public void setIsExpand(boolean isExpand) {
			this.isExpand = isExpand;
		}
		public void setRecommandStatus(int recommandStatus) {
			this.recommandStatus = recommandStatus;
		}
		public void setStarEventId(int starEventId) {
			this.starEventId = starEventId;
		}
		public void setEventMileateDetail(
				EventMileateDetailEntity eventMileateDetail) {
			this.eventMileateDetail = eventMileateDetail;
		}

		public String getAddressPoi(){
			return addressPoi;
		}
		public String getCity(){
			return city;
		}
		public String getCountry(){
			return country;
		}
		public String getEventAddress(){
			return eventAddress;
		}
		public String getEventCover(){
			return eventCover;
		}
		public long getEventTime(){
			return eventTime;
		}
		public String getEventTitle(){
			return eventTitle;
		}
		public String getEventType(){
			return eventType;
		}
		public long getGmtCreate(){
			return gmtCreate;
		}
		public long getGmtModified(){
			return gmtModified;
		}
		public boolean getIsAdded(){
			return isAdded;
		}
		public String getStarId(){
			return starId;
		}
		public int getStatus(){
			return status;
		}
		public String getEventAddressPoi() {
			return eventAddressPoi;
		}
		public String getEventRoughAddress() {
			return eventRoughAddress;
		}
		public boolean getIsExpand() {
			return isExpand;
		}
		public int getRecommandStatus() {
			return recommandStatus;
		}
		public int getStarEventId() {
			return starEventId;
		}
		public EventMileateDetailEntity getEventMileateDetail() {
			return eventMileateDetail;
		}

		/**
		 * Keeps only the four destination fields. Unlike EventEditRequest's route detail, it has
		 * no title, event id or modification time.
		 */
		public  static class EventMileateDetailEntity implements Serializable{
			private static final long serialVersionUID = 1L;
			private String destinationCity; //目的地所在城市
			private String destination; //目的地模糊地址
			private String destinationPoi; //目的地所在区域
			private String destinationCountry; //目的地所在国家
			public void setDestinationCity(String destinationCity){
				this.destinationCity = destinationCity;
			}
			public void setDestination(String destination){
				this.destination = destination;
			}
			public void setDestinationPoi(String destinationPoi){
				this.destinationPoi = destinationPoi;
			}
			public void setDestinationCountry(String destinationCountry){
				this.destinationCountry = destinationCountry;
			}
			public String getDestinationCity(){
				return destinationCity;
			}
			public String getDestination(){
				return destination;
			}
			public String getDestinationPoi(){
				return destinationPoi;
			}
			public String getDestinationCountry(){
				return destinationCountry;
			}
		}
	}
}
