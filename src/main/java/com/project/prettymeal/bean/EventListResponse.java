/*
 * Models a list reply as an envelope: success, errMsg and errCode report the outcome, model holds
 * the events, and models carries extra information alongside them. Each event in model bundles its
 * pictures, cost breakdown and route detail as nested objects, each null until set. Values are
 * only stored and returned. Nothing here checks that errCode or errMsg agree with success, or that
 * the totals match the cost items. None of these classes implements Serializable.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class EventListResponse {

	private boolean success;// 是否成功
	private String errMsg;// 错误信息
	private int errCode;// 错误码
	private ModelsEntity models;// 事件列表附加信息
	/**
	 * model and models are distinct fields of different types: this one is the event list. A null
	 * or empty list is passed through as it is.
	 */
	private List<ModelEntity> model;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public void setModels(ModelsEntity models) {
		this.models = models;
	}

	public void setModel(List<ModelEntity> model) {
		this.model = model;
	}

	/**
	 * Reads false when never set, which cannot be told apart from an explicit failure, so errCode
	 * and errMsg are the only further signal.
	 */
	public boolean getSuccess() {
		return success;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public int getErrCode() {
		return errCode;
	}

	public ModelsEntity getModels() {
		return models;
	}

	public List<ModelEntity> getModel() {
		return model;
	}

	/**
	 * 旅行事件
	 */
	public static class ModelEntity {
		private int id;// 事件id
		/**
		 * eventTime is a String here, while the request and fill classes carry it as a long; any
		 * parsing is left to the code that reads it.
		 */
		private String eventTime;// 事件时间
		public String getEventTime() {
			return eventTime;
		}

		public void setEventTime(String eventTime) {
			this.eventTime = eventTime;
		}

		private int starEventId;// 源事件id
		private String eventTitle;// 事件标题
		private String eventAddress;// 事件地址
		private String eventType;// 事件类型
		private String eventCover;// 事件封面图片
		private int recommandStatus;// 推荐状态
		private int privacy;// 是否隐私事件
		private EventPicEntity eventPic;// 旅行图片
		private EventCostDetailEntity eventCostDetail;// 事件花费
		/**
		 * ModelEntity keeps its own totalAmount besides eventCostDetail.totalAmount. The two are
		 * set independently and nothing here keeps them equal; for example, items of 30 and 50
		 * could sit beside a total of 0 if only the items were filled.
		 */
		private int totalAmount;// 事件花费总计
		private EventMileateDetailEntity eventMileateDetail;// 事件路程详情
		
		public void setId(int id) {
			this.id = id;
		}

		public void setStarEventId(int starEventId) {
			this.starEventId = starEventId;
		}

		public void setEventTitle(String eventTitle) {
			this.eventTitle = eventTitle;
		}

		public void setEventAddress(String eventAddress) {
			this.eventAddress = eventAddress;
		}

		public void setEventType(String eventType) {
			this.eventType = eventType;
		}

		public void setEventCover(String eventCover) {
			this.eventCover = eventCover;
		}

		public void setRecommandStatus(int recommandStatus) {
			this.recommandStatus = recommandStatus;
		}

		public void setPrivacy(int privacy) {
			this.privacy = privacy;
		}

		public void setEventPic(EventPicEntity eventPic) {
			this.eventPic = eventPic;
		}

		public void setEventCostDetail(EventCostDetailEntity eventCostDetail) {
			this.eventCostDetail = eventCostDetail;
		}

		public void setTotalAmount(int totalAmount) {
			this.totalAmount = totalAmount;
		}

		public void setEventMileateDetail(
				EventMileateDetailEntity eventMileateDetail) {
			this.eventMileateDetail = eventMileateDetail;
		}

		public int getId() {
			return id;
		}

		public int getStarEventId() {
			return starEventId;
		}

		public String getEventTitle() {
			return eventTitle;
		}

		public String getEventAddress() {
			return eventAddress;
		}

		public String getEventType() {
			return eventType;
		}

		public String getEventCover() {
			return eventCover;
		}

		public int getRecommandStatus() {
			return recommandStatus;
		}

		public int getPrivacy() {
			return privacy;
		}

		public EventPicEntity getEventPic() {
			return eventPic;
		}

		public EventCostDetailEntity getEventCostDetail() {
			return eventCostDetail;
		}

		public int getTotalAmount() {
			return totalAmount;
		}

		public EventMileateDetailEntity getEventMileateDetail() {
			return eventMileateDetail;
		}

		/**
		 * 事件路程详情
		 */
		public static class EventMileateDetailEntity {
			/**
			 * An int that reads 0 when unset, which cannot be told apart from a zero-length route.
			 */
			private int totalMileate;//总里程
			private String departure;//出发点模糊地址
			private String destination;//目的地模糊地址
			private String departurePoi;//出发地所在区域
			private String destinationPoi;//目的地所在区域
			private String departureCity;//出发地所在城市
			private String destinationCity;//目的地所在城市
			/**
			 * templateId appears both here and in the cost part; each is set on its own, and
			 * nothing checks that they match.
			 */
			private int templateId;//对应的模版id
			public void setTotalMileate(int totalMileate) {
				this.totalMileate = totalMileate;
			}

			public void setDeparture(String departure) {
				this.departure = departure;
			}

			public void setDestination(String destination) {
				this.destination = destination;
			}

			public void setDeparturePoi(String departurePoi) {
				this.departurePoi = departurePoi;
			}

			public void setDestinationPoi(String destinationPoi) {
				this.destinationPoi = destinationPoi;
			}

			public void setDepartureCity(String departureCity) {
				this.departureCity = departureCity;
			}

			public void setDestinationCity(String destinationCity) {
				this.destinationCity = destinationCity;
			}
			
			public void setTemplateId(int templateId) {
				this.templateId = templateId;
			}

			public String getDeparture() {
				return departure;
			}

			public String getDestination() {
				return destination;
			}

			public String getDeparturePoi() {
				return departurePoi;
			}

			public String getDestinationPoi() {
				return destinationPoi;
			}

			public int getTotalMileate() {
				return totalMileate;
			}

			public String getDepartureCity() {
				return departureCity;
			}

			public String getDestinationCity() {
				return destinationCity;
			}

			public int getTemplateId() {
				return templateId;
			}
		}

		/**
		 * 事件花费 部分
		 */
		public static class EventCostDetailEntity {
			/**
			 * Null until setEventCostDetails is called; the setter keeps the caller's list itself,
			 * not a copy.
			 */
			private List<EventCostDetailsEntity> eventCostDetails;
			private int templateId;//对应的模板id
			private int totalAmount;//总花费

			public int getTotalAmount() {
				return totalAmount;
			}

			public void setTotalAmount(int totalAmount) {
				this.totalAmount = totalAmount;
			}

			public void setTemplateId(int templateId) {
				this.templateId = templateId;
			}

			public void setEventCostDetails(
					List<EventCostDetailsEntity> eventCostDetails) {
				this.eventCostDetails = eventCostDetails;
			}

			public int getTemplateId() {
				return templateId;
			}

			public List<EventCostDetailsEntity> getEventCostDetails() {
				return eventCostDetails;
			}

			/**
			 * 事件花费详细列表
			 */
			public static class EventCostDetailsEntity {
				/**
				 * Amounts are ints here, while EventEditRequest stores costAmount as a long, so an
				 * amount beyond the int range fits there but not here.
				 */
				private int costAmount;// 费用值
				private String costName;// 费用项

				public void setCostName(String costName) {
					this.costName = costName;
				}

				public void setCostAmount(int costAmount) {
					this.costAmount = costAmount;
				}

				public String getCostName() {
					return costName;
				}

				public int getCostAmount() {
					return costAmount;
				}
			}
		}

		/**
		 * 旅行图片
		 */
		public static class EventPicEntity {
			private String eventContent; //事件内容
			/**
			 * A single String, not a list. Per its own comment it holds JSON, and turning it into
			 * picture entries is left to the caller.
			 */
			private String eventPicList;//图片字段 json解析

			
			public void setEventContent(String eventContent) {
				this.eventContent = eventContent;
			}

			public String getEventContent() {
				return eventContent;
			}

			public String getEventPicList() {
				return eventPicList;
			}

			public void setEventPicList(String eventPicList) {
				this.eventPicList = eventPicList;
			}
		}
	}

	/**
	 * 事件列表附加信息
	 */
	public static class ModelsEntity {
		/**
		 * A free-form String; this class puts no structure on it and returns it exactly as set.
		 */
		private String otherInfo;// 其他信息

		public void setOtherInfo(String otherInfo) {
			this.otherInfo = otherInfo;
		}

		public String getOtherInfo() {
			return otherInfo;
		}
	}
}
