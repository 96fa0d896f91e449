package com.project.prettymeal.activity.message;

/**
 * Carries a single star id, unchecked, so zero or negative values pass through as given.
 */
public class MessageFollowHomeToEdit {

    private long starId;

    public MessageFollowHomeToEdit(long starId) {
        this.starId = starId;
    }

    public long getStarId() {
        return starId;
    }

    public void setStarId(long starId) {
        this.starId = starId;
    }
}
