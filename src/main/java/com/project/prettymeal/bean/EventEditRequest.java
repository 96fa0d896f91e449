/*
 * Carries the editable fields of one event as a plain mutable bean. Each setter only stores its
 * value and each getter only returns it, with no checks, defaults or derived values. Three nested
 * parts and a cover-image model hang off the event: the pictures, the route detail, the cost
 * breakdown and the cover's url and size. Each part stays null until its setter is called, and
 * unset numbers read as 0, so a zero id or time looks the same as one never supplied. Only the two
 * cost classes implement Serializable.
 */
package com.project.prettymeal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Id widths are mixed: guideEventId is an int, while id, starEventId and starId are longs, so an
 * id beyond the int range fits only in the long fields.
 */
public class EventEditRequest {
	private String eventCover;// 封面图片
	private String eventType;// 旅行类型
	private int guideEventId;// 源事件id
	private String eventTitle;// 事件标题
	/**
	 * Held as a long here, while the nested picture and route parts keep their own gmtModified as
	 * an int; nothing copies one into the other.
	 */
	private long gmtModified;// 事件最近修改时间
	private EventCoverImageModelEntity eventCoverImageModel;// 事件封面图-模板图片模型
	private long starEventId;// 源事件对应的模板事件id
	private long id;// 数据库记录id
	private EventMileateDetail eventMileateDetail;// 事件路程详情
	private long eventTime;// 事件时间
	private long starId;// 明星用户id
	private String country;// 事件所属国家
	private int recommandStatus;// 推荐状态
	private EventPicEntity eventPic;
	private EventCostDetail eventCostDetail;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public EventPicEntity getEventPic() {
		return eventPic;
	}

	public void setEventPic(EventPicEntity eventPic) {
		this.eventPic = eventPic;
	}

	/**
	 * The getter and setter names differ. Under JavaBeans naming, bean-based tools see a read
	 * property named eventCostDetailEntity and a write property named eventCostDetail, so renaming
	 * either method changes the name those tools use.
	 */
	public EventCostDetail getEventCostDetailEntity() {
		return eventCostDetail;
	}

	public void setEventCostDetail(EventCostDetail eventCostDetailEntity) {
		// No this. prefix is needed because the parameter name differs from the field. The object
		// stored is the caller's own, not a copy.
		eventCostDetail = eventCostDetailEntity;
	}

	/** 事件开销详情 */
	public static class EventCostDetail implements Serializable{
		/**
		 * Java serialization compares this value when reading, so a stream written with a
		 * different value fails to deserialize into this class.
		 */
		private static final long serialVersionUID = 1L;

		/** 事件花费项详细列表 */
		private List<EventCostDetails> eventCostDetails;
		/**
		 * Kept as a String, unlike each item's long costAmount. Nothing in this class sums the
		 * items into it, so whoever fills it must keep the two consistent.
		 */
		private String totalAmount;
		
		public String getTotalAmount() {
			return totalAmount;
		}

		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}

		/**
		 * Stores the given list itself rather than a copy, so later changes to that list by the
		 * caller show through getEventCostDetails; null is accepted.
		 */
		public void setEventCostDetails(List<EventCostDetails> eventCostDetails) {
			this.eventCostDetails = eventCostDetails;
		}
		
		public List<EventCostDetails> getEventCostDetails() {
			return eventCostDetails;
		}
		
		/**
		 * Serializable so that EventCostDetail, which holds a List of these, can be serialized
		 * together with its items; the List implementation passed in must be serializable as well.
		 */
		public static class EventCostDetails implements Serializable{
			private static final long serialVersionUID = 1L;

			/** 费用值 */
			private long costAmount;
			/** 费用项名称 */
			private String costName;

			public long getCostAmount() {
				return costAmount;
			}

			public void setCostAmount(long costAmount) {
				this.costAmount = costAmount;
			}

			public void setCostName(String costName) {
				this.costName = costName;
			}

			public String getCostName() {
				return costName;
			}
		}
	}
	public void setEventCover(String eventCover){
		this.eventCover = eventCover;
	}
	public void setEventType(String eventType){
		this.eventType = eventType;
	}
	public void setGuideEventId(int guideEventId){
		this.guideEventId = guideEventId;
	}
	public void setEventTitle(String eventTitle){
		this.eventTitle = eventTitle;
	}
	public void setGmtModified(long gmtModified){
		this.gmtModified = gmtModified;
	}
	public void setEventCoverImageModel(EventCoverImageModelEntity eventCoverImageModel){
		this.eventCoverImageModel = eventCoverImageModel;
	}
	public void setStarEventId(long starEventId){
		this.starEventId = starEventId;
	}
	public void setEventMileateDetail(EventMileateDetail eventMileateDetail){
		this.eventMileateDetail = eventMileateDetail;
	}
	public void setEventTime(long eventTime){
		this.eventTime = eventTime;
	}
	public void setStarId(long starId){
		this.starId = starId;
	}
	public void setCountry(String country){
		this.country = country;
	}
	public void setRecommandStatus(int recommandStatus){
		this.recommandStatus = recommandStatus;
	}
	public String getEventCover(){
		return eventCover;
	}
	public String getEventType(){
		return eventType;
	}
	public int getGuideEventId(){
		return guideEventId;
	}
	public String getEventTitle(){
		return eventTitle;
	}
	public long getGmtModified(){
		return gmtModified;
	}
	public EventCoverImageModelEntity getEventCoverImageModel(){
		return eventCoverImageModel;
	}
	public long getStarEventId(){
		return starEventId;
	}
	public EventMileateDetail getEventMileateDetail(){
		return eventMileateDetail;
	}
	public long getEventTime(){
		return eventTime;
	}
	public long getStarId(){
		return starId;
	}
	public String getCountry(){
		return country;
	}
	public int getRecommandStatus(){
		return recommandStatus;
	}
	/**
	 * 事件图片
	 */
	public static class EventPicEntity {
		private int gmtModified;// 最近修改时间
		private int eventId;// 对应的事件id
		private String eventContent;// 事件说明文字
		/**
		 * eventPics and eventPicList are independent lists; no code here keeps their sizes or
		 * order in step, so index 2 of one need not match index 2 of the other.
		 */
		private List<String> eventPics;//图片名称
		private List<String> eventPicList;//图片url列表
		public void setGmtModified(int gmtModified){
			this.gmtModified = gmtModified;
		}
		public void setEventId(int eventId){
			this.eventId = eventId;
		}
		public void setEventContent(String eventContent){
			this.eventContent = eventContent;
		}
		public void setEventPics(List<String> eventPics){
			this.eventPics = eventPics;
		}
		public void setEventPicList(List<String> eventPicList){
			this.eventPicList = eventPicList;
		}
		public int getGmtModified(){
			return gmtModified;
		}
		public int getEventId(){
			return eventId;
		}
		public String getEventContent(){
			return eventContent;
		}
		public List<String> getEventPics(){
			return eventPics;
		}
		public List<String> getEventPicList(){
			return eventPicList;
		}
		
	}
	/**
	 * 事件封面图片
	 *
	 */
	public static class EventCoverImageModelEntity {
		/**
		 * Width and height are ints that read 0 until set; no ratio or bounds are checked against
		 * the url.
		 */
		private int width;// 图片宽度
		private String url;// 图片路径
		private int height;// 图片高度
		public void setWidth(int width){
			this.width = width;
		}
		public void setUrl(String url){
			this.url = url;
		}
		public void setHeight(int height){
			this.height = height;
		}
		public int getWidth(){
			return width;
		}
		public String getUrl(){
			return url;
		}
		public int getHeight(){
			return height;
		}
	}
	/**
	 * 事件路程
	 *
	 */
	public static class EventMileateDetail {
		private String destinationCountry;// 目的地所在国家
		private String destinationPoi;// 目的地区域
		private int gmtModified;// 事件最近修改时间
		private String title;// 事件标题
		/**
		 * eventId is a long here but an int in EventPicEntity, so one event id can be carried by
		 * both parts only while it fits in an int.
		 */
		private long eventId;// 对应的事件id
		private String destination;// 目的地模糊地址
		private String destinationCity;// 目的地所在城市
		public void setDestinationCountry(String destinationCountry){
			this.destinationCountry = destinationCountry;
		}
		public void setDestinationPoi(String destinationPoi){
			this.destinationPoi = destinationPoi;
		}
		public void setGmtModified(int gmtModified){
			this.gmtModified = gmtModified;
		}
		public void setTitle(String title){
			this.title = title;
		}
		public void setEventId(long eventId){
			this.eventId = eventId;
		}
		public void setDestination(String destination){
			this.destination = destination;
		}
		public void setDestinationCity(String destinationCity){
			this.destinationCity = destinationCity;
		}
		public String getDestinationCountry(){
			return destinationCountry;
		}
		public String getDestinationPoi(){
			return destinationPoi;
		}
		public int getGmtModified(){
			return gmtModified;
		}
		public String getTitle(){
			return title;
		}
		public long getEventId(){
			return eventId;
		}
		public String getDestination(){
			return destination;
		}
		public String getDestinationCity(){
			return destinationCity;
		}
	}
}
