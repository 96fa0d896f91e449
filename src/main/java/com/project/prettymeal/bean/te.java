/*
 * Plain data holder for one trip record. It keeps departure and destination at several levels of
 * detail (text, city, country, point of interest), the int named totalMileate, and an event id, a
 * star id and a uid. Every field has a matching setter and getter with no checks. This suits
 * bean-style mapping, such as Gson filling it from JSON by field name.
 */
package com.project.prettymeal.bean;

public class te {

    private String departure;
    private String departureCity;
    private String departurePoi;
    private String departureRough;
    private String destination;
    private String destinationCity;
    private String destinationCountry;
    private String destinationPoi;
    private int eventId;
    /**
     * Held as a long, so values beyond the int range, such as epoch milliseconds, fit without
     * overflow.
     */
    private long gmtModified;
    private int id;
    private int starId;
    /**
     * Kept as a raw int, and nothing in this class limits its values, so callers decide what each
     * number means.
     */
    private int status;
    /**
     * Keep the field name as written: Gson maps JSON keys by field name, so renaming this field
     * would leave it unfilled.
     */
    private int totalMileate;
    private int uid;

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDeparturePoi(String departurePoi) {
        this.departurePoi = departurePoi;
    }

    public void setDepartureRough(String departureRough) {
        this.departureRough = departureRough;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public void setDestinationPoi(String destinationPoi) {
        this.destinationPoi = destinationPoi;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStarId(int starId) {
        this.starId = starId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalMileate(int totalMileate) {
        this.totalMileate = totalMileate;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getDepartureRough() {
        return departureRough;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public String getDestinationCountry() {
        return destinationCountry;
    }

    public String getDestinationPoi() {
        return destinationPoi;
    }

    public int getEventId() {
        return eventId;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public int getId() {
        return id;
    }

    public int getStarId() {
        return starId;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalMileate() {
        return totalMileate;
    }

    public int getUid() {
        return uid;
    }
}
