/*
 * Carries one event's data as a mutable bean: cover, title, type, time, status flags and three
 * nested parts for the route, pictures and cost items. Setters only store and getters only return,
 * with no validation, defaults or derived values. Unset numbers read as 0 and unset parts as null.
 * None of these classes implements Serializable.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class EventRequest {
	private EventCostDetailEntity eventCostDetail;//事件花费 部分
	private String eventCover;//事件封面图片
	private EventMileateDetailEntity eventMileateDetail;//事件路程 部分
	private EventPicEntity eventPic;//事件图片 部分
	private long eventTime;//事件时间
	private String eventTitle;//事件标题
	private String eventType;//事件类型
	/**
	 * id and starId are ints here, narrower than the long ids in EventEditRequest, so larger ids
	 * must be narrowed or rejected before they are set.
	 */
	private int id;//事件id
	private int recommandStatus;//推荐状态
	/**
	 * Only this class carries remindStatus. Like recommandStatus, the values it may take are not
	 * checked here.
	 */
	private int remindStatus;//提醒状态
	private int starId;//明星id
	public void setEventCostDetail(EventCostDetailEntity eventCostDetail) {
		this.eventCostDetail = eventCostDetail;
	}

	public void setEventCover(String eventCover) {
		this.eventCover = eventCover;
	}

	public void setEventMileateDetail(
			EventMileateDetailEntity eventMileateDetail) {
		this.eventMileateDetail = eventMileateDetail;
	}

	public void setEventPic(EventPicEntity eventPic) {
		this.eventPic = eventPic;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRecommandStatus(int recommandStatus) {
		this.recommandStatus = recommandStatus;
	}

	public void setRemindStatus(int remindStatus) {
		this.remindStatus = remindStatus;
	}

	public void setStarId(int starId) {
		this.starId = starId;
	}

	public EventCostDetailEntity getEventCostDetail() {
		return eventCostDetail;
	}

	public String getEventCover() {
		return eventCover;
	}

	public EventMileateDetailEntity getEventMileateDetail() {
		return eventMileateDetail;
	}

	public EventPicEntity getEventPic() {
		return eventPic;
	}

	public long getEventTime() {
		return eventTime;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public String getEventType() {
		return eventType;
	}

	public int getId() {
		return id;
	}

	public int getRecommandStatus() {
		return recommandStatus;
	}
	
	public int getRemindStatus() {
		return remindStatus;
	}

	public int getStarId() {
		return starId;
	}

	/**事件路程详情*/
	public static class EventMileateDetailEntity {
		/**
		 * Reads 0 when unset, indistinguishable from a route of zero length.
		 */
		private int totalMileate;//总里程
		private String departure;//出发点模糊地址
		private String destination;//目的地模糊地址
		private String departurePoi;//出发地所在区域
		private String destinationPoi;//目的地所在区域
		private String departureCity;//出发地所在城市
		private String destinationCity;//目的地所在城市
		
		public void setDeparture(String departure) {
			this.departure = departure;
		}

		public void setDepartureCity(String departureCity) {
			this.departureCity = departureCity;
		}

		public void setDeparturePoi(String departurePoi) {
			this.departurePoi = departurePoi;
		}

		public void setDestination(String destination) {
			this.destination = destination;
		}

		public void setDestinationCity(String destinationCity) {
			this.destinationCity = destinationCity;
		}

		public void setDestinationPoi(String destinationPoi) {
			this.destinationPoi = destinationPoi;
		}

		public void setTotalMileate(int totalMileate) {
			this.totalMileate = totalMileate;
		}
		
		public String getDeparture() {
			return departure;
		}

		public String getDepartureCity() {
			return departureCity;
		}

		public String getDeparturePoi() {
			return departurePoi;
		}

		public String getDestination() {
			return destination;
		}

		public String getDestinationCity() {
			return destinationCity;
		}

		public String getDestinationPoi() {
			return destinationPoi;
		}

		public int getTotalMileate() {
			return totalMileate;
		}
	}
	/**事件图片部分*/
	public static class EventPicEntity {
		private String eventContent; //事件内容
		/**
		 * eventPicCover sits beside the outer eventCover; the two are independent fields and
		 * setting one does not change the other.
		 */
		private String eventPicCover;//封面
		/**
		 * One String holding JSON rather than a List, unlike EventEditRequest's list-based picture
		 * fields, so the caller does the parsing.
		 */
		private String eventPicList;//图片字段 json解析
		
		public void setEventContent(String eventContent) {
			this.eventContent = eventContent;
		}

		public void setEventPicList(String eventPicList) {
			this.eventPicList = eventPicList;
		}

		public void setEventPicCover(String eventPicCover) {
			this.eventPicCover = eventPicCover;
		}
		
		public String getEventContent() {
			return eventContent;
		}
		public String getEventPicList() {
			return eventPicList;
		}

		public String getEventPicCover() {
			return eventPicCover;
		}
	}
	/**事件花费 部分*/
	public static class EventCostDetailEntity {
		/**
		 * Holds only the item list and no totalAmount, unlike the list and edit beans, so anyone
		 * who needs a total must sum the items themselves.
		 */
		private List<EventCostDetailsEntity> eventCostDetails;

		public void setEventCostDetails(
				List<EventCostDetailsEntity> eventCostDetails) {
			// Stores the caller's list itself, not a copy; a null list stays null and
			// getEventCostDetails returns it unchanged.
			this.eventCostDetails = eventCostDetails;
		}

		public List<EventCostDetailsEntity> getEventCostDetails() {
			return eventCostDetails;
		}
		/**事件花费详细列表*/
		public static class EventCostDetailsEntity {
			private int costAmount;// 费用值
			private String costName;// 费用项
			public void setCostAmount(int costAmount) {
				this.costAmount = costAmount;
			}

			public void setCostName(String costName) {
				this.costName = costName;
			}
			
			public int getCostAmount() {
				return costAmount;
			}

			public String getCostName() {
				return costName;
			}
		}
	}
}
