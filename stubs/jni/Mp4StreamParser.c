/*
 * Stands in for the native library libMp4StreamParser behind com.stream.Mp4StreamParser: each native
 * method hands the call on to the static method of the same name and signature in
 * com.stream.Mp4StreamParserLib (stubs/), which reads the MP4 file with jcodec. Plain C and JNI only.
 */
#include <jni.h>

#define LIB "com/stream/Mp4StreamParserLib"

#define FORWARD(kind, ret, name, sig, ...) { \
	jclass c = (*env)->FindClass(env, LIB); \
	jmethodID m = c != NULL ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL; \
	if (m == NULL) \
		return (ret) 0; \
	return (*env)->CallStatic##kind##Method(env, c, m, __VA_ARGS__); \
}

#define FORWARD_VOID(name, sig, ...) { \
	jclass c = (*env)->FindClass(env, LIB); \
	jmethodID m = c != NULL ? (*env)->GetStaticMethodID(env, c, name, sig) : NULL; \
	if (m != NULL) \
		(*env)->CallStaticVoidMethod(env, c, m, __VA_ARGS__); \
}

#define FRAME "Lcom/Player/Source/TSourceFrame;"
#define DATE "Lcom/Player/Source/Date_Time;"
#define STRING "Ljava/lang/String;"

JNIEXPORT jlong JNICALL Java_com_stream_Mp4StreamParser_Initialize(JNIEnv *env, jclass cls, jint size)
FORWARD(Long, jlong, "Initialize", "(I)J", size)

JNIEXPORT void JNICALL Java_com_stream_Mp4StreamParser_Destroy(JNIEnv *env, jclass cls, jlong hd)
FORWARD_VOID("Destroy", "(J)V", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_Prepare(JNIEnv *env, jclass cls, jlong hd, jstring path,
		jint netType, jstring user, jstring pwd, jint port, jint df)
FORWARD(Int, jint, "Prepare", "(J" STRING "I" STRING STRING "II)I", hd, path, netType, user, pwd, port, df)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_Play(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "Play", "(J)I", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_Pause(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "Pause", "(J)I", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_Resume(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "Resume", "(J)I", hd)

JNIEXPORT void JNICALL Java_com_stream_Mp4StreamParser_Stop(JNIEnv *env, jclass cls, jlong hd)
FORWARD_VOID("Stop", "(J)V", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_Seek(JNIEnv *env, jclass cls, jlong hd, jobject dt)
FORWARD(Int, jint, "Seek", "(J" DATE ")I", hd, dt)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_ControlMp4PlaySpeed(JNIEnv *env, jclass cls, jlong hd, jint speed)
FORWARD(Int, jint, "ControlMp4PlaySpeed", "(JI)I", hd, speed)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_GetStatus(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "GetStatus", "(J)I", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_GetVideoFrameLeft(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "GetVideoFrameLeft", "(J)I", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_GetAudioFrameLeft(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "GetAudioFrameLeft", "(J)I", hd)

JNIEXPORT jint JNICALL Java_com_stream_Mp4StreamParser_GetChannelNum(JNIEnv *env, jclass cls, jlong hd)
FORWARD(Int, jint, "GetChannelNum", "(J)I", hd)

JNIEXPORT jobject JNICALL Java_com_stream_Mp4StreamParser_GetOneFrame(JNIEnv *env, jclass cls, jlong hd, jobject buffer, jobject frame)
FORWARD(Object, jobject, "GetOneFrame", "(JLjava/nio/ByteBuffer;" FRAME ")" FRAME, hd, buffer, frame)

JNIEXPORT jobject JNICALL Java_com_stream_Mp4StreamParser_GetOneAudioFrame(JNIEnv *env, jclass cls, jlong hd, jobject buffer, jobject frame)
FORWARD(Object, jobject, "GetOneAudioFrame", "(JLjava/nio/ByteBuffer;" FRAME ")" FRAME, hd, buffer, frame)

JNIEXPORT jobject JNICALL Java_com_stream_Mp4StreamParser_GetMp4FileInfo(JNIEnv *env, jclass cls, jobject info, jstring path)
FORWARD(Object, jobject, "GetMp4FileInfo", "(Lcom/Player/Source/TMp4FileInfo;" STRING ")Lcom/Player/Source/TMp4FileInfo;", info, path)

JNIEXPORT void JNICALL Java_com_stream_Mp4StreamParser_SetPtzCmd(JNIEnv *env, jclass cls, jlong hd, jint cmd, jint arg1, jint arg2)
FORWARD_VOID("SetPtzCmd", "(JIII)V", hd, cmd, arg1, arg2)

JNIEXPORT void JNICALL Java_com_stream_Mp4StreamParser_SetPtzCmdEx(JNIEnv *env, jclass cls, jlong hd, jint area, jint cmd, jint arg)
FORWARD_VOID("SetPtzCmdEx", "(JIII)V", hd, area, cmd, arg)
