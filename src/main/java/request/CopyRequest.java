/*
 * Builds the Graph copy body, whose parentReference names the destination folder. MoveRequest
 * reuses parentOf for the same target.
 */
package request;

import model.DriveItem;
import response.DriveInfo;

public class CopyRequest {
    public DriveItem.ParentReference parentReference;

    /** A null target folder is the drive's root. */
    public CopyRequest(DriveItem targetFolder, DriveInfo driveInfo) {
        parentReference = parentOf(targetFolder, driveInfo);
    }

    static DriveItem.ParentReference parentOf(DriveItem targetFolder, DriveInfo driveInfo) {
        DriveItem.ParentReference parent = new DriveItem.ParentReference();
        parent.driveId = driveInfo == null ? null : driveInfo.id;
        // With no target folder, the path "/drive/root:" addresses the root and id stays null;
        // otherwise only the folder id is set. driveId is null when driveInfo is null.
        if (targetFolder == null) parent.path = "/drive/root:";
        else parent.id = targetFolder.id;
        return parent;
    }
}
