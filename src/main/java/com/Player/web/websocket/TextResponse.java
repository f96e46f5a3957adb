/*
 * Turns JSON reply text into typed response objects with fastjson, using one static parse method
 * per response type. It also has helpers that build error responses carrying a network code. Every
 * parse method returns null when the text is null or empty, or when it catches a parse exception,
 * so callers must null-check the result. nodeList also copies connection fields out of each node's
 * conn_params string into the node itself. The methods keep no shared state and can be called in
 * any order.
 */
package com.Player.web.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.ConnectInfo;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseBaseDictionary;
import com.Player.web.response.ResponseBatchQueryFileUrl;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDeleteDeviceCloudStorageMsg;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevShareInfo;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseFileDetail;
import com.Player.web.response.ResponseFileList;
import com.Player.web.response.ResponseGetBabyInfo;
import com.Player.web.response.ResponseGetCookbook;
import com.Player.web.response.ResponseGetCourses;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetPublicAccountInfo;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseLogin;
import com.Player.web.response.ResponseLoginThirdParty;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseQueryUserPush;
import com.Player.web.response.ResponseRefreshSession;
import com.Player.web.response.ResponseResetPwd;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServer1;
import com.Player.web.response.scs.ResponseLoginSCS;
import com.Player.web.response.scs.ResponseServerSCS;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

/**
 * application/json  Text即代表传输过来的结果为一个json数据，具体数据结构和上层的业务定义相关
 */
public class TextResponse {
    /**
     * Reads the text as the base ResponseCommon, so fastjson skips any keys that belong only to
     * richer response types.
     */
    public static ResponseCommon responseWithNoData(String textMsg) {
        // Stays null when the text is empty or the parse fails, and that null is what the caller
        // gets.
        ResponseCommon tmpModel = null;
        try {
            // TextUtils.isEmpty is true for both null and "", so neither reaches the parser and
            // the method returns null without logging.
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseCommon.class);
            }

        } catch (JSONException e) {
            // Malformed JSON only prints a stack trace, so the caller sees the same null as for an
            // empty reply and cannot tell the two apart.
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Same contract as responseWithNoData, but maps the text onto ResponseServer: null for empty
     * text or on JSONException.
     */
    public static ResponseServer searchAddressByParam(String textMsg) {
        ResponseServer tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseServer.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses a login reply into ResponseLogin, returning null for empty text or malformed JSON.
     */
    public static ResponseLogin responseLogin(String textMsg) {
        ResponseLogin tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseLogin.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }
    /**
     * Parses into ResponseLoginSCS, a separate type from the scs package, with the same
     * null-on-failure contract as responseLogin.
     */
    public static ResponseLoginSCS responseLoginSCS(String textMsg) {
        ResponseLoginSCS tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseLoginSCS.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Maps the reply onto ResponseAddNode, returning null when the text is empty or fails to
     * parse.
     */
    public static ResponseAddNode responseAddNode(String textMsg) {
        ResponseAddNode tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseAddNode.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }


    /**
     * Parses into ResponseResetPwd, returning null for empty text or on JSONException.
     */
    public static ResponseResetPwd responseResetPwd(String textMsg) {
        ResponseResetPwd tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseResetPwd.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetSences, with the same null-on-failure contract as the other parse
     * methods.
     */
    public static ResponseGetSences getSences(String textMsg){
        ResponseGetSences tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetSences.class);
            }

        } catch (JSONException e) {
            // Unlike most methods here, it also writes the exception text to the Android log under
            // the tag "json deocode" at info level before printing the trace.
            Log.i("json deocode",e.toString());
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetCookbook; the returned object depends only on textMsg.
     */
    public static ResponseGetCookbook getCookbook(int status, String textMsg) {
        ResponseGetCookbook tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetCookbook.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Catches Exception rather than only JSONException, so any exception type thrown while parsing
     * into ResponseNewBaseDictionary also becomes a null result instead of reaching the caller.
     */
    public static ResponseNewBaseDictionary getNewCommonData(String textMsg) {
        ResponseNewBaseDictionary tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseNewBaseDictionary.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpModel;
    }
    /**
     * Uses the same broad Exception catch as getNewCommonData, but targets the older
     * ResponseBaseDictionary type.
     */
    public static ResponseBaseDictionary geCommonData(String textMsg) {
        ResponseBaseDictionary tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseBaseDictionary.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpModel;
    }


    /**
     * Parses a session refresh reply into ResponseRefreshSession, returning null for empty text or
     * on JSONException.
     */
    public static ResponseRefreshSession refreshSession(String textMsg) {
        ResponseRefreshSession tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseRefreshSession.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Maps the text onto ResponseGetInfomation; the result depends only on textMsg.
     */
    public static ResponseGetInfomation queryInfomation(int status, String textMsg) {
        ResponseGetInfomation tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetInfomation.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetCourses, with the usual null for empty text or malformed JSON.
     */
    public static ResponseGetCourses getCoursesInfo(int status, String textMsg) {
        ResponseGetCourses tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetCourses.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetBabyInfo and returns null when the text is empty or cannot be parsed.
     */
    public static ResponseGetBabyInfo getBabyInfo(int status, String textMsg) {
        ResponseGetBabyInfo tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetBabyInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseQueryAlarmSettings and follows the same null-on-failure rule.
     */
    public static ResponseQueryAlarmSettings queryAlarmSettings(int status, String textMsg) {
        ResponseQueryAlarmSettings tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseQueryAlarmSettings.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Maps an alarm query reply onto ResponseQueryAlarm, returning null for empty or malformed
     * text.
     */
    public static ResponseQueryAlarm queryAlarm(int status, String textMsg) {
        ResponseQueryAlarm tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseQueryAlarm.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseQueryUserPush and returns null when nothing can be parsed.
     */
    public static ResponseQueryUserPush queryUserPush(String textMsg) {
        ResponseQueryUserPush tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseQueryUserPush.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseQueryUserInfo and returns null for empty text or on JSONException.
     */
    public static ResponseQueryUserInfo queryUserInfo(String textMsg) {
        ResponseQueryUserInfo tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseQueryUserInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetServerList; only a JSONException is caught, so any other exception
     * type reaches the caller.
     */
    public static ResponseGetServerList getServerList(int status, String textMsg) {
        ResponseGetServerList tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetServerList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseServer1, a type separate from ResponseServer, with the same
     * null-on-failure contract.
     */
    public static ResponseServer1 getServer1(int status, String textMsg) {
        ResponseServer1 tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseServer1.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseServerSCS from the scs package, returning null for empty or malformed
     * text.
     */
    public static ResponseServerSCS getServerSCS(int status, String textMsg) {
        ResponseServerSCS tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseServerSCS.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Maps the reply onto ResponseGetPublicAccountInfo, with null for empty text or a parse
     * failure.
     */
    public static ResponseGetPublicAccountInfo getPublicAccountInfo(String textMsg) {
        ResponseGetPublicAccountInfo tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetPublicAccountInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseDevShareInfo and returns null when the text is empty or malformed.
     */
    public static ResponseDevShareInfo getDevShareInfo(String textMsg) {
        ResponseDevShareInfo tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseDevShareInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetShareDeviceList and follows the same null-on-failure rule.
     */
    public static ResponseGetShareDeviceList getShareList(String textMsg) {
        ResponseGetShareDeviceList tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetShareDeviceList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses a batch file URL query reply into ResponseBatchQueryFileUrl, returning null for empty
     * text or on JSONException.
     */
    public static ResponseBatchQueryFileUrl getBatchQueryFileUrl(String textMsg) {
        ResponseBatchQueryFileUrl tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseBatchQueryFileUrl.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseFileList and returns null when nothing can be parsed.
     */
    public static ResponseFileList getFileList(String textMsg) {
        ResponseFileList tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseFileList.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseFileDetail and returns null for empty or malformed text.
     */
    public static ResponseFileDetail getFileDetail(String textMsg) {
        ResponseFileDetail tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseFileDetail.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Maps a third-party login reply onto ResponseLoginThirdParty, with the usual null on failure.
     */
    public static ResponseLoginThirdParty loginThirdParty(String textMsg) {
        ResponseLoginThirdParty tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseLoginThirdParty.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseDeviceSuperPasswordInfo, returning null for empty text or a parse
     * failure.
     */
    public static ResponseDeviceSuperPasswordInfo getDeviceSuperPasswordInfo(String textMsg) {
        ResponseDeviceSuperPasswordInfo tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseDeviceSuperPasswordInfo.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetDeviceCloudStorageMsg; like getSences, it also logs the exception
     * text under "json deocode" before printing the trace.
     */
    public static ResponseGetDeviceCloudStorageMsg getDeviceCloudMsg(String textMsg) {
        ResponseGetDeviceCloudStorageMsg tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetDeviceCloudStorageMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseDeleteDeviceCloudStorageMsg, logging the failure at info level and then
     * returning null.
     */
    public static ResponseDeleteDeviceCloudStorageMsg deleteDeviceCloudMsg(String textMsg) {
        ResponseDeleteDeviceCloudStorageMsg tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseDeleteDeviceCloudStorageMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetDevicePayMsg, with the same info-level logging and null on failure.
     */
    public static ResponseGetDevicePayMsg getDevicePayMsg(String textMsg) {
        ResponseGetDevicePayMsg tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetDevicePayMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseDeviceLastVersion, logging the failure text at info level and then
     * returning null.
     */
    public static ResponseDeviceLastVersion getDeviceLastVersion(String textMsg) {
        ResponseDeviceLastVersion tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseDeviceLastVersion.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseDeviceHtmlMsg, with the same logging and null-on-failure behaviour as
     * the other cloud and device methods.
     */
    public static ResponseDeviceHtmlMsg getDeviceHtmlMsg(String textMsg) {
        ResponseDeviceHtmlMsg tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseDeviceHtmlMsg.class);
            }
        } catch (JSONException e) {
            Log.i("json deocode", e.toString());
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Refers to ResponseDevState by its full name because it is not among the imports; the
     * contract is otherwise the same as the other parse methods.
     */
    public static com.Player.web.response.ResponseDevState getDevState(int status, String textMsg) {
        com.Player.web.response.ResponseDevState tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, com.Player.web.response.ResponseDevState.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseGetRooms and returns null for empty or malformed text.
     */
    public static ResponseGetRooms getRooms(String textMsg) {
        ResponseGetRooms tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseGetRooms.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses into ResponseBanner; the result depends only on textMsg.
     */
    public static ResponseBanner getBanner(int status, String textMsg) {
        ResponseBanner tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseBanner.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Parses a device list and then fills each node's connection fields (umid or ip and port,
     * user, password, channel, stream) from its conn_params string. The reply's own fields for
     * those values are overwritten only when conn_mode is 2 or 0.
     */
    public static ResponseDevList nodeList(int status, String textMsg) {
        ResponseDevList tmpModel = null;
        try {
            if (!TextUtils.isEmpty(textMsg)) {
                tmpModel = JSON.parseObject(textMsg, ResponseDevList.class);
                // A reply with no b part or no node list is returned as parsed, with no per-node
                // work.
                if(tmpModel!=null&&tmpModel.b!=null&&tmpModel.b.nodes!=null){
                    List<DevItemInfo> list = tmpModel.b.nodes;
                    for (int i = 0; i < list.size(); i++) {
                        DevItemInfo devItemInfo = list.get(i);
                        // A node with no conn_params keeps every field as the JSON gave it; the
                        // code only logs a warning with its name and node type.
                        if (TextUtils.isEmpty(devItemInfo.conn_params)) {
                            LogOut.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:" + devItemInfo.node_type);
                        } else {
                            // connection by device id
                            if (devItemInfo.conn_mode == 2) {
                                // Mode 2 takes the device id, credentials, channel and stream from
                                // conn_params; ip and port keep their parsed values.
                                ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                                devItemInfo.umid = connectInfo.DevId;
                                devItemInfo.dev_passaword = connectInfo.DevUserPwd;
                                devItemInfo.dev_user = connectInfo.DevUserName;
                                devItemInfo.dev_ch_no = connectInfo.DevChNo;
                                devItemInfo.dev_stream_no = connectInfo.DevStreamNo;
                            // connection by ip and port
                            } else if (devItemInfo.conn_mode == 0) {
                                // Mode 0 takes the ip and port instead of the device id, plus the
                                // same credentials, channel and stream; any other conn_mode leaves
                                // the node unchanged.
                                ConnectInfo connectInfo = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
                                devItemInfo.ip = connectInfo.DevIp;
                                devItemInfo.dev_passaword = connectInfo.DevUserPwd;
                                devItemInfo.dev_user = connectInfo.DevUserName;
                                devItemInfo.dev_ch_no = connectInfo.DevChNo;
                                devItemInfo.dev_stream_no = connectInfo.DevStreamNo;
                                devItemInfo.port = connectInfo.DevPort;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Only a JSONException is caught here. If one comes from the node loop rather than the
            // parse, tmpModel is already set and is returned with only the earlier nodes filled
            // in. Any other exception type reaches the caller.
            e.printStackTrace();
        }
        return tmpModel;
    }

    /**
     * Replaces whatever h the object held with a new Header whose e is netCode, and returns the
     * same object. This lets a typed empty response, such as new ResponseLogin(), carry a network
     * error code back to a caller that expects that type. A null argument throws
     * NullPointerException at the first assignment.
     */
    public static <T extends ResponseCommon> T responseWithNetError(T responseCommon, int netCode) {
        responseCommon.h = new Header();
        responseCommon.h.e = netCode;
        return responseCommon;
    }


    /**
     * Same as the generic overload, but on a fresh ResponseCommon whose other fields keep their
     * defaults.
     */
    public static ResponseCommon responseWithNetError(int netCode) {
        ResponseCommon responseCommon = new ResponseCommon();
        responseCommon.h = new Header();
        responseCommon.h.e = netCode;
        return responseCommon;
    }

    /**
     * Serialises the error response with JSON.toJSONString, so a network failure can be handed on
     * as text in the same form as a server reply.
     */
    public static String responseWithNetErrorToString(int netCode) {
        ResponseCommon responseCommon = responseWithNetError(netCode);
        return JSON.toJSONString(responseCommon);
    }
}
