/*
 * Holds a status envelope (success, errMsg, errCode) around a list of ModelEntity records, each
 * pairing stored totals and display fields with a nested StarInfoEntity of id, avator, starName
 * and followNum. The classes only store and return values; the list and nested objects are kept by
 * reference and nothing orders, filters or validates them.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class FollowedStarsResponse {

    private boolean success;
    private String errMsg;
    private int errCode;

    /**
     * model is a List here rather than a single object as in FollowHomeResponse; it is null until
     * set, which is distinct from an empty list.
     */
    private List<ModelEntity> model;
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


    public void setModels(ModelsEntity models) {
        this.models = models;
    }

    public void setModel(List<ModelEntity> model) {
        this.model = model;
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


    public ModelsEntity getModels() {
        return models;
    }

    public List<ModelEntity> getModel() {
        return model;
    }

    public static class ModelsEntity {
        private String otherInfo;

        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }

        public String getOtherInfo() {
            return otherInfo;
        }
    }

    /**
     * One list element. Its totals and followSequence share names with FollowHomeResponse's
     * UserStarRelationEntity but belong to a separate type, so values must be copied field by
     * field; favoriteStatus is a raw int with no values defined here.
     */
    public static class ModelEntity {
        private int totalEventNum;
        private int totalCost;
        private int totalMileate;
        private int followSequence;
        private String accompanyStartTime;

        private StarInfoEntity starInfo;
        private int favoriteStatus;
        private String starPic;


        public String getAccompanyStartTime() {
            return accompanyStartTime;
        }

        public void setAccompanyStartTime(String accompanyStartTime) {
            this.accompanyStartTime = accompanyStartTime;
        }

        public void setFavoriteStatus(int favoriteStatus) {
            this.favoriteStatus = favoriteStatus;
        }

        public void setTotalEventNum(int totalEventNum) {
            this.totalEventNum = totalEventNum;
        }

        public void setTotalCost(int totalCost) {
            this.totalCost = totalCost;
        }

        public void setTotalMileate(int totalMileate) {
            this.totalMileate = totalMileate;
        }

        public void setFollowSequence(int followSequence) {
            this.followSequence = followSequence;
        }

        public void setStarPic(String starPic) {
            this.starPic = starPic;
        }


        public void setStarInfo(StarInfoEntity starInfo) {
            this.starInfo = starInfo;
        }

        public int getFavoriteStatus() {
            return favoriteStatus;
        }

        public int getTotalEventNum() {
            return totalEventNum;
        }

        public int getTotalCost() {
            return totalCost;
        }

        public int getTotalMileate() {
            return totalMileate;
        }

        public int getFollowSequence() {
            return followSequence;
        }

        public String getStarPic() {
            return starPic;
        }


        public StarInfoEntity getStarInfo() {
            return starInfo;
        }

        /**
         * id and followNum are int, avator and starName are plain strings; since starInfo may be
         * null, getStarInfo().getStarName() on an unfilled element throws NullPointerException.
         */
        public static class StarInfoEntity {
            private int id;

            private String avator;
            private String starName;


            private int followNum;

            public void setId(int id) {
                this.id = id;
            }

            public void setAvator(String avator) {
                this.avator = avator;
            }

            public void setStarName(String starName) {
                this.starName = starName;
            }

            public void setFollowNum(int followNum) {
                this.followNum = followNum;
            }

            public int getId() {
                return id;
            }

            public String getAvator() {
                return avator;
            }

            public String getStarName() {
                return starName;
            }

            public int getFollowNum() {
                return followNum;
            }
        }
    }
}
