/*
 * Keeps, in one eagerly created shared instance, the person last read over NFC and the person
 * whose stamps are under review for multi-user stamping.
 */
package com.renvalor.hruilib.apps.utils;

import com.renvalor.hrinterfaces.IHRPersonInfo;

public class MultiUserStampsTemporaryInfo {
    private static MultiUserStampsTemporaryInfo instance = new MultiUserStampsTemporaryInfo();

    private IHRPersonInfo latestNFCReadPersonInfo;
    private IHRPersonInfo latestStampReviewPersonInfo;

    public static MultiUserStampsTemporaryInfo get() {
        return instance;
    }

    public IHRPersonInfo getLatestNFCReadPersonInfo() {
        return latestNFCReadPersonInfo;
    }

    public void setLatestNFCReadPersonInfo(IHRPersonInfo latestNFCReadPersonInfo) {
        this.latestNFCReadPersonInfo = latestNFCReadPersonInfo;
        // Reading a new NFC person also makes it the review person; setLatestStampReviewPersonInfo
        // can later change the review person alone.
        this.latestStampReviewPersonInfo = this.latestNFCReadPersonInfo;
    }

    public IHRPersonInfo getLatestStampReviewPersonInfo() {
        return latestStampReviewPersonInfo;
    }

    public MultiUserStampsTemporaryInfo setLatestStampReviewPersonInfo(IHRPersonInfo latestStampReviewPersonInfo) {
        this.latestStampReviewPersonInfo = latestStampReviewPersonInfo;
        return this;
    }

}
