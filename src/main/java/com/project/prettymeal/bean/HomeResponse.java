/*
 * Carries a success flag, an error code and a model that bundles an invite-code count, a
 * loginUserInfo record of profile totals and a list of per-star relation records, each of which
 * can hold a nested star profile. The classes form a tree of static nested holders: HomeResponse
 * owns ModelEntity, which owns LoginUserInfoEntity and a list of UserStarRelationsEntity, and each
 * relation owns one StarInfoEntity. Every class only stores what its setters are given and returns
 * it unchanged, without checks or derived values. There is no errMsg field, so a failure shows
 * only through success and errCode, and ModelsEntity declares no members.
 */
package com.project.prettymeal.bean;

import java.util.List;

public class HomeResponse {

    /**
     * Defaults to false when never set, and getSuccess returns the stored value as is, so a
     * missing flag cannot be told apart from an explicit false.
     */
    private boolean success;
    /**
     * Defaults to 0 when unset; no range of codes is enforced here.
     */
    private int errCode;
    /**
     * Root of the payload tree; it is null until setModel is called, and every nested getter chain
     * below starts here.
     */
    private ModelEntity model;
    private ModelsEntity models;

    public void setSuccess(boolean success) {
        this.success = success;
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

    public int getErrCode() {
        return errCode;
    }

    public ModelEntity getModel() {
        return model;
    }

    public ModelsEntity getModels() {
        return models;
    }

    public static class ModelEntity {
        /**
         * Plain int with default 0, so an unset count reads the same as a count of zero.
         */
        private int inviteCodeCount;
        private LoginUserInfoEntity loginUserInfo;
        /**
         * The list passed to setUserStarRelations is kept and returned as is, and element order is
         * whatever the caller supplied, since nothing here sorts or filters it.
         */
        private List<UserStarRelationsEntity> userStarRelations;

        public void setInviteCodeCount(int inviteCodeCount) {
            this.inviteCodeCount = inviteCodeCount;
        }

        public void setLoginUserInfo(LoginUserInfoEntity loginUserInfo) {
            this.loginUserInfo = loginUserInfo;
        }

        public void setUserStarRelations(List<UserStarRelationsEntity> userStarRelations) {
            this.userStarRelations = userStarRelations;
        }

        public int getInviteCodeCount() {
            return inviteCodeCount;
        }

        public LoginUserInfoEntity getLoginUserInfo() {
            return loginUserInfo;
        }

        public List<UserStarRelationsEntity> getUserStarRelations() {
            return userStarRelations;
        }

        /**
         * One record per element of userStarRelations, holding counters and timestamps plus a
         * nested StarInfoEntity. The starId here and the id inside starInfo are separate fields,
         * and nothing keeps them equal.
         */
        public static class UserStarRelationsEntity {
            private int favoriteStatus;
            private int totalMileate;
            private int id;
            private int status;
            private int starId;
            private int uid;
            private String starPic;
            private int totalCost;
            private boolean redPoint;
            private int totalEventNum;
            /**
             * accompanyStartTime, gmtCreate and gmtModified are longs while the counters are ints;
             * this class neither converts nor checks their values.
             */
            private long accompanyStartTime;
            private int followSequence;
            private long gmtCreate;
            private long gmtModified;

            public void setFavoriteStatus(int favoriteStatus) {
                this.favoriteStatus = favoriteStatus;
            }

            public void setTotalMileate(int totalMileate) {
                this.totalMileate = totalMileate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setStarPic(String starPic) {
                this.starPic = starPic;
            }

            public void setTotalCost(int totalCost) {
                this.totalCost = totalCost;
            }

            public void setRedPoint(boolean redPoint) {
                this.redPoint = redPoint;
            }

            public void setTotalEventNum(int totalEventNum) {
                this.totalEventNum = totalEventNum;
            }

            public void setAccompanyStartTime(long accompanyStartTime) {
                this.accompanyStartTime = accompanyStartTime;
            }

            public void setFollowSequence(int followSequence) {
                this.followSequence = followSequence;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtModified(long gmtModified) {
                this.gmtModified = gmtModified;
            }

            public int getFavoriteStatus() {
                return favoriteStatus;
            }

            public int getTotalMileate() {
                return totalMileate;
            }

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public int getStarId() {
                return starId;
            }

            public int getUid() {
                return uid;
            }

            public String getStarPic() {
                return starPic;
            }

            public int getTotalCost() {
                return totalCost;
            }

            public boolean getRedPoint() {
                return redPoint;
            }

            public int getTotalEventNum() {
                return totalEventNum;
            }

            public long getAccompanyStartTime() {
                return accompanyStartTime;
            }

            public int getFollowSequence() {
                return followSequence;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public long getGmtModified() {
                return gmtModified;
            }

            /**
             * Declared after the accessors but part of the same record. It is null until
             * setStarInfo is called, so code reading getStarInfo().getStarName() needs a null
             * check.
             */
            private StarInfoEntity starInfo;

            public void setStarInfo(StarInfoEntity starInfo) {
                this.starInfo = starInfo;
            }

            public StarInfoEntity getStarInfo() {
                return starInfo;
            }
            /**
             * Shares avator, starName, id, followNum, country, gender and organization with
             * StarListResponse.ModelEntity but is a separate type, so values have to be copied
             * field by field to move between the two.
             */
            public static class StarInfoEntity {
                private String avator;
                private int country;
                private int followNum;
                private int gender;
                /**
                 * These timestamps belong to the star profile and are independent of the
                 * same-named fields on the enclosing relation record.
                 */
                private long gmtCreate;
                private long gmtModified;
                private int id;
                private int organization;
                private String starName;
                private int status;

                public void setAvator(String avator) {
                    this.avator = avator;
                }

                public void setCountry(int country) {
                    this.country = country;
                }

                public void setFollowNum(int followNum) {
                    this.followNum = followNum;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public void setGmtCreate(long gmtCreate) {
                    this.gmtCreate = gmtCreate;
                }

                public void setGmtModified(long gmtModified) {
                    this.gmtModified = gmtModified;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOrganization(int organization) {
                    this.organization = organization;
                }

                public void setStarName(String starName) {
                    this.starName = starName;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getAvator() {
                    return avator;
                }

                public int getCountry() {
                    return country;
                }

                public int getFollowNum() {
                    return followNum;
                }

                public int getGender() {
                    return gender;
                }

                public long getGmtCreate() {
                    return gmtCreate;
                }

                public long getGmtModified() {
                    return gmtModified;
                }

                public int getId() {
                    return id;
                }

                public int getOrganization() {
                    return organization;
                }

                public String getStarName() {
                    return starName;
                }

                public int getStatus() {
                    return status;
                }
            }
        }

        /**
         * Profile and running totals for one user; the counters are ints defaulting to 0, and the
         * text fields default to null until set.
         */
        public static class LoginUserInfoEntity {
            private int meifanNum;
            private String avatar;
            private int id;
            private String nick;
            private int totalEventNum;
            private int totalCost;
            private int totalMileate;
            private int totalPicNum;
            /**
             * Stored as a String, so leading zeros and any formatting are kept exactly as set.
             */
            private String phone;
            private String signature;


            /**
             * The signature accessors sit ahead of the others but behave like every other pair,
             * storing and returning the value with no trimming or length check.
             */
            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setMeifanNum(int meifanNum) {
                this.meifanNum = meifanNum;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNick(String nick) {
                this.nick = nick;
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

            public void setTotalPicNum(int totalPicNum) {
                this.totalPicNum = totalPicNum;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getMeifanNum() {
                return meifanNum;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getNick() {
                return nick;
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

            public int getTotalPicNum() {
                return totalPicNum;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * Declares no fields or methods, so getModels returns either null or an empty holder that
     * carries no data.
     */
    public static class ModelsEntity {
    }
}
