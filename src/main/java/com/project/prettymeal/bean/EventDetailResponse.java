/*
 * Holder for a reply with a success flag, an error message and code, an event detail object and a
 * small extra-info object. The event nests its text and a picture string, its cost lines with a
 * total and a template id, and its route with a distance. Every class here implements Serializable
 * with serialVersionUID 1L, so the whole graph can go through Java serialization when the cost
 * list's implementation is serializable. Setters only assign and getters only return, so nothing
 * is checked or derived.
 */
package com.project.prettymeal.bean;

import java.io.Serializable;
import java.util.List;

public class EventDetailResponse implements Serializable {

	/**
	 * Every class here uses 1L. After compatible changes such as added fields, older serialized
	 * data still loads, with the new fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;

	private boolean success;
	private String errMsg;
	private int errCode;
	/**
	 * This is an object here, while the delete and cancel-follow replies use a boolean model.
	 */
	private ModelEntity model;
	private ModelsEntity models;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public void setModel(ModelEntity model) {
		this.model = model;
	}

	public void setModels(ModelsEntity models) {
		this.models = models;
	}

	public boolean getSuccess() {
		return success;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public int getErrCode() {
		return errCode;
	}

	public ModelEntity getModel() {
		return model;
	}

	public ModelsEntity getModels() {
		return models;
	}
	/**
	 * Has the same single text field as DelEventResponse.ModelsEntity, but this one is
	 * serializable.
	 */
	@SuppressWarnings("serial")
	public static class ModelsEntity implements Serializable {
		
		private static final long serialVersionUID = 1L;

		private String otherInfo;

		public void setOtherInfo(String otherInfo) {
			this.otherInfo = otherInfo;
		}

		public String getOtherInfo() {
			return otherInfo;
		}
	}
	@SuppressWarnings("serial")
	public static class ModelEntity implements Serializable{
		
		private static final long serialVersionUID = 1L;

		/**
		 * id and starEventId are int here but long in EventAddOrEditRequest, so copying values
		 * from the request needs a narrowing cast.
		 */
		private int id;
		private int starEventId;
		private String eventTitle;
		/**
		 * eventAddress and privacy exist only in this type; the request instead carries country,
		 * starId, guideEventId and a cover image model.
		 */
		private String eventAddress;
		/**
		 * This is a String here, while the request keeps eventTime as a long.
		 */
		private String eventTime;
		private String eventType;
		private String eventCover;
		private int recommandStatus;
		private int privacy;
		private EventPicEntity eventPic;
		private EventCostDetailEntity eventCostDetail;
		private EventMileateDetailEntity eventMileateDetail;

		public String getEventTime() {
			return eventTime;
		}

		public void setEventTime(String eventTime) {
			this.eventTime = eventTime;
		}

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

		public void setEventMileateDetail(EventMileateDetailEntity eventMileateDetail) {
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

		public EventMileateDetailEntity getEventMileateDetail() {
			return eventMileateDetail;
		}
		@SuppressWarnings("serial")
		public static class EventPicEntity implements Serializable {
			private static final long serialVersionUID = 1L;

			private String eventContent;
			/**
			 * This is a single String here, while the request keeps pictures as List<String>;
			 * splitting it into items is left to callers.
			 */
			private String eventPicList;

			public void setEventContent(String eventContent) {
				this.eventContent = eventContent;
			}

			public String getEventPicList() {
				return eventPicList;
			}

			public void setEventPicList(String eventPicList) {
				this.eventPicList = eventPicList;
			}

			public String getEventContent() {
				return eventContent;
			}
		}
		@SuppressWarnings("serial")
		public static class EventCostDetailEntity implements Serializable{
		
			
			private static final long serialVersionUID = 1L;

			/**
			 * Has no counterpart in EventAddOrEditRequest.EventCostDetail.
			 */
			private int templateId;
			/**
			 * This is separate from eventCostDetails and not summed from it; lines of 300 and 200
			 * give a total of 500 only if the sender set it.
			 */
			private int totalAmount;
			private List<EventCostDetailsEntity> eventCostDetails;

			public void setTemplateId(int templateId) {
				this.templateId = templateId;
			}

			public void setTotalAmount(int totalAmount) {
				this.totalAmount = totalAmount;
			}

			public void setEventCostDetails(List<EventCostDetailsEntity> eventCostDetails) {
				this.eventCostDetails = eventCostDetails;
			}

			public int getTemplateId() {
				return templateId;
			}

			public int getTotalAmount() {
				return totalAmount;
			}

			public List<EventCostDetailsEntity> getEventCostDetails() {
				return eventCostDetails;
			}
			@SuppressWarnings("serial")
			public static class EventCostDetailsEntity implements Serializable{
				
				
				private static final long serialVersionUID = 1L;

				private String costName;
				/**
				 * This is an int here but a long in the request's cost line; narrowing
				 * 2147483648L, for example, gives -2147483648.
				 */
				private int costAmount;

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
		@SuppressWarnings("serial")
		public static class EventMileateDetailEntity implements Serializable{
			
			
			private static final long serialVersionUID = 1L;

			private String departure;
			/**
			 * This is an int here but a long in the request's mileage type, and it is stored as
			 * given rather than computed from the endpoints.
			 */
			private int totalMileate;
			private String departureCity;
			private String destinationCity;
			/**
			 * departureCountry and destinationRough have no counterpart in the request's mileage
			 * type.
			 */
			private String departureCountry;
			private String destinationCountry;
			private String departureRough;
			private String destinationRough;
			private String destination;
			private String departurePoi;
			private String destinationPoi;

			public void setDeparture(String departure) {
				this.departure = departure;
			}

			public void setDepartureRough(String departureRough) {
				this.departureRough = departureRough;
			}

			public void setDestinationRough(String destinationRough) {
				this.destinationRough = destinationRough;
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

			public void setTotalMileate(int totalMileate) {
				this.totalMileate = totalMileate;
			}

			public void setDepartureCity(String departureCity) {
				this.departureCity = departureCity;
			}

			public void setDestinationCity(String destinationCity) {
				this.destinationCity = destinationCity;
			}

			public void setDepartureCountry(String departureCountry) {
				this.departureCountry = departureCountry;
			}

			public void setDestinationCountry(String destinationCountry) {
				this.destinationCountry = destinationCountry;
			}

			public String getDeparture() {
				return departure;
			}

			public String getDepartureRough() {
				return departureRough;
			}

			public String getDestinationRough() {
				return destinationRough;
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

			public String getDepartureCountry() {
				return departureCountry;
			}

			public String getDestinationCountry() {
				return destinationCountry;
			}
		}
	}
}
