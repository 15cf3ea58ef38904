package request;

import model.DriveItem;
import response.DriveInfo;

public class MoveRequest {
    public DriveItem.ParentReference parentReference;
    public String name;

    /** A null target folder is the drive's root. */
    public MoveRequest(String name, DriveItem targetFolder, DriveInfo driveInfo) {
        this.name = name;
        parentReference = CopyRequest.parentOf(targetFolder, driveInfo);
    }
}
