/*
 * A drive id read from a response, used as driveId in copy and move targets.
 */
package response;

public class DriveInfo {
    public String id;
}
