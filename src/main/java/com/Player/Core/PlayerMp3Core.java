/*
 * Manages MP3 files on a networked device through a UmProtocol connection: connecting, listing,
 * playing, stopping, volume, deletion and chunked upload. ConnectDev must succeed before any other
 * call. Every operation checks that Newstreamparser exists and returns 1 when it does not. Most
 * wrap the device result so that a non-zero device result becomes 2 and success becomes 0. A
 * file-list handle is owned by this object: it is released before a new query and on disconnect.
 * QueryMp3FileList must run before GetNextMp3File can return entries.
 */
package com.Player.Core;

import android.content.Context;
import android.util.Log;

import com.Player.Source.TMp3FileInfo;
import com.Player.Source.TUpMp3Info;
import com.stream.UmProtocol;

public class PlayerMp3Core {
    public Context mContext;
    public UmProtocol Newstreamparser;
    /**
     * Native list handle from Camera_QueryMp3FileList; 0 means no list is held.
     */
    long listHandle;

    public PlayerMp3Core(Context context) {
        Newstreamparser = null;
        listHandle = 0;
        mContext = context;
    }

    /**
     * Always tears down any earlier connection first. Returns 9 when the global client is not
     * initialised, 1 when the camera cannot be created, 2 when connecting fails, and 0 on success.
     */
    public int ConnectDev(String strIp) {
        DisconnectDev();
        if (PlayerClient.ClientID == -1) {
            Log.e("PlayerMp3Core", "ConnectDev PlayerClient.ClientID == -1.");
            return 9;
        }

        Newstreamparser = new UmProtocol();
        if (Newstreamparser.Create_Camera(strIp) <= 0) {
            Log.e("PlayerMp3Core", "ConnectDev Create_Camera fail.");
            return 1;
        } else {
            Log.e("PlayerMp3Core", "CreateCamera success....");
        }

        if (Newstreamparser.Camera_Connect() <= 0) {
            Log.e("PlayerMp3Core", "ConnectDev Camera_Connect fail.");
            return 2;
        } else {
            Log.e("PlayerMp3Core", "Camera_Connect success....");
        }

        return 0;
    }

    public int CtrlVolume(String strMP3Name, int iVolume) {
        if (Newstreamparser == null) {
            return 1;
        }

        int iRet;

        iRet = Newstreamparser.Camera_Mp3File_CtrlVolume(strMP3Name, iVolume);

        if (iRet != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    public int DeleteMp3File(String strMp3File) {
        if (Newstreamparser == null) {
            return 1;
        }

        int iRet;
        iRet = Newstreamparser.Camera_DeleteMp3File(strMp3File);

        if (iRet != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Releases the list handle before stopping, disconnecting and destroying the camera, then
     * clears the reference so later calls return early.
     */
    public void DisconnectDev() {
        if (Newstreamparser == null) {
            return;
        }

        Log.e("PlayerMp3Core", "DisconnectDev....");

        if (listHandle != 0) {
            Newstreamparser.Camera_ReleaseList(listHandle);
            listHandle = 0;
        }

        Newstreamparser.Camera_Stop();
        Newstreamparser.Camera_Disconnect();
        Newstreamparser.DestroyCamera();
        Newstreamparser = null;
    }

    /**
     * Returns successive entries from the list positioned at its first entry by QueryMp3FileList.
     */
    public TMp3FileInfo GetNextMp3File() {
        if (Newstreamparser == null || listHandle == 0) {
            return null;
        }

        return Newstreamparser.Camera_GetNextMp3FileInfo(listHandle);
    }

    public int QueryMp3FileList(String folderName) {
        if (Newstreamparser == null) {
            return 1;
        }

        // Any previous list is released first so its handle is not leaked when a new one replaces
        // it.
        if (listHandle != 0) {
            Newstreamparser.Camera_ReleaseList(listHandle);
            listHandle = 0;
        }

        listHandle = Newstreamparser.Camera_QueryMp3FileList();

        if (listHandle == 0) {
            return 2;
        }

        // Positions the cursor at the first entry so GetNextMp3File starts from the beginning.
        Newstreamparser.Camera_MoveFirst(listHandle);

        return 0;
    }

    public int StartPlayMp3File(String strMp3File) {
        if (Newstreamparser == null) {
            return 1;
        }

        int iRet;
        iRet = Newstreamparser.Camera_StartPlayMp3File(strMp3File);

        if (iRet != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Returns the device's upload response, or null when not connected.
     */
    public TUpMp3Info StartUploadMp3File(String dstFolder, int fileIndex, TUpMp3Info resp) {
        Log.e("PlayerMp3Core", "StartUploadMp3File....");

        if (Newstreamparser == null) {
            Log.e("PlayerMp3Core", "StartUploadMp3File Newstreamparser==null.");
            return null;
        }

        return Newstreamparser.Camera_Mp3File_StartUploadMp3File(dstFolder, fileIndex, resp);
    }

    public int StopPlayMp3File(String strMp3File) {
        if (Newstreamparser == null) {
            return 1;
        }

        int iRet;
        iRet = Newstreamparser.Camera_StopPlayMp3File(strMp3File);

        if (iRet != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    public int StopUploadMp3File(int uploadChannel) {
        if (Newstreamparser == null) {
            return 1;
        }

        int iRet;
        iRet = Newstreamparser.Camera_Mp3File_StopUploadMp3File(uploadChannel);
        if (iRet != 0) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Sends len bytes from buf over an upload channel opened through StartUploadMp3File.
     */
    public int UploadFileData(int uploadChannel, byte[] buf, int len) {
        if (Newstreamparser == null) {
            return 1;
        }

        int iRet;
        iRet = Newstreamparser.Camera_Mp3File_UploadFileData(uploadChannel, buf, len);

        if (iRet != 0) {
            return 2;
        } else {
            return 0;
        }

    }
}
