package com.cloud.filecloudmanager.util;

import com.dropbox.core.DbxHost;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.google.api.services.drive.Drive;

/**
 * Where the cloud clients connect. The defaults are the real services; a run or test that
 * starts cloudserver.LocalCloudServer sets these to its address.
 */
public class CloudEndpoints {
    public static DbxHost dropboxHost = DbxHost.DEFAULT;
    public static HttpRequestor dropboxRequestor = StandardHttpRequestor.INSTANCE;
    public static String driveRootUrl = Drive.DEFAULT_ROOT_URL;
    public static String graphUrl = "https://graph.microsoft.com/v1.0/";
    public static String oneDriveUploadUrl = "https://api.onedrive.com";
    public static String oneDriveCancelUrl = "https://sn3302.up.1drv.com/";
}
