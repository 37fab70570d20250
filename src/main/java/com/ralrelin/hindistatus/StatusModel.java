package com.ralrelin.hindistatus;

/**
 * One StatusMaster row as DatabaseAccess reads it: _id, Status and IsFevourite ("1" is liked).
 */
public class StatusModel {

    int StatusId;
    String Status;
    String IsFevourite;

    public StatusModel(int statusId, String status, String isFevourite) {
        StatusId = statusId;
        Status = status;
        IsFevourite = isFevourite;
    }
}
