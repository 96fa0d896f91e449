/*
 * Holds a success flag, an error code and a model of update details for Android and iOS: titles,
 * tips, version strings, force flags, a download URL string, a status and an int versionCode.
 * Values are only stored and returned. Nothing here compares versionCode or the version strings
 * against anything, so deciding whether to update is left to the caller.
 */
package com.project.prettymeal.bean;

public class UpdateResponse {

    private boolean success;
    private int errCode;
    private ModelEntity model;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setModel(ModelEntity model) {
        this.model = model;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrCode() {
        return errCode;
    }

    public ModelEntity getModel() {
        return model;
    }

    public boolean getSuccess() {
        return success;
    }

    public static class ModelEntity {

        /**
         * Only the Android side has a title and a download URL; the iOS side has just a tip, a
         * version string and a force flag.
         */
        private String androidUpdateTitle;
        private String androidDownloadUrl;
        /**
         * Both force flags default to false, so an unset flag reads the same as an explicit false.
         */
        private boolean androidForce;
        private String androidUpdateTip;
        private String androidVersion;
        private int status;
        private boolean iOSForce;
        private String iOSUpdateTip;
        /**
         * The field and its accessors are spelled iOSVerion, and code reading it has to use that
         * exact name.
         */
        private String iOSVerion;
        /**
         * versionCode is an int while the platform versions are Strings, so only versionCode can
         * be compared numerically without parsing.
         */
        private int versionCode;

        public String getAndroidUpdateTitle() {
            return androidUpdateTitle;
        }

        public void setAndroidUpdateTitle(String androidUpdateTitle) {
            this.androidUpdateTitle = androidUpdateTitle;
        }

        public void setAndroidDownloadUrl(String androidDownloadUrl) {
            this.androidDownloadUrl = androidDownloadUrl;
        }

        public void setAndroidForce(boolean androidForce) {
            this.androidForce = androidForce;
        }

        public void setAndroidUpdateTip(String androidUpdateTip) {
            this.androidUpdateTip = androidUpdateTip;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIOSForce(boolean iOSForce) {
            this.iOSForce = iOSForce;
        }

        public void setIOSUpdateTip(String iOSUpdateTip) {
            this.iOSUpdateTip = iOSUpdateTip;
        }

        public void setIOSVerion(String iOSVerion) {
            this.iOSVerion = iOSVerion;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }

        public boolean getAndroidForce() {
            return androidForce;
        }

        public String getAndroidUpdateTip() {
            return androidUpdateTip;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public boolean getIOSForce() {
            return iOSForce;
        }

        public String getIOSUpdateTip() {
            return iOSUpdateTip;
        }

        public String getIOSVerion() {
            return iOSVerion;
        }

        public int getStatus() {
            return status;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }
}
