/*
 * Body listing cloud storage file IDs to delete, kept in a private list reached through its getter
 * and setter.
 */
package com.Player.web.request;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteDeviceCloudStorageBody implements Serializable {
    private List<Integer> cs_files ;

    public List<Integer> getCs_files() {
        return cs_files;
    }

    public void setCs_files(List<Integer> cs_files) {
        this.cs_files = cs_files;
    }

}
