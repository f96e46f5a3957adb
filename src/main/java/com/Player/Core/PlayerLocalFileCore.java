/*
 * Plays a local video file through Android's MediaPlayer onto a SurfaceView, with speed control,
 * seeking, frame capture and file-info lookup. InitParam must be called first: it stores the path,
 * points the metadata retriever at it and registers the surface callback. Play then resets and
 * prepares the player synchronously before starting it. The surface callback records the view size
 * for changeVideoSize and stops or restarts playback as the surface is destroyed and recreated.
 * Speed is shared by playback, seeking and the position and duration getters. When
 * isCalculateSpeedBySec is set, those getters report times scaled by Speed.
 */
package com.Player.Core;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.Player.Source.TMp4FileInfo;
import com.Player.Source.Utility;
import com.stream.Mp4StreamParser;

import java.io.IOException;

public class PlayerLocalFileCore {
    /**
     * Set only by Pause and cleared by Play and Resume; GetPlayerState and surfaceDestroyed read
     * it to tell a paused player from a stopped one.
     */
    public boolean IsPausing = false;
    public int OriginFrameRate;
    public boolean isLoop = false;
    private int lastErrorCode;
    /**
     * Cached by GetCurrentPlayTime while playing, or set directly through SetCurrentPlayTime.
     */
    private int currentPlayTime;
    private String filePath;
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private MediaMetadataRetriever metadataRetriever;
    private Activity activity;
    private int viewWidth;
    private int viewHeight;
    public boolean isFullScreen = true;
    public float Speed = 1.0f;
    public boolean isCalculateSpeedBySec = true;
    /**
     * Set by surfaceDestroyed when the player was playing or paused, and consumed by
     * surfaceCreated to resume at savedPosition.
     */
    private boolean needsRestart = false;
    private int savedPosition;
    /**
     * True only after prepare() returned without an IOException in the latest prepareMediaPlayer
     * call; Play returns early while it is false.
     */
    private boolean isPrepared = false;

    public PlayerLocalFileCore(Activity activity)
    {
        filePath = "";
        metadataRetriever = new MediaMetadataRetriever();
        mediaPlayer = new MediaPlayer();
        this.activity = activity;
    }

    /**
     * Speed is stored even when the call returns 0, so a later Play or Resume reapplies it. The
     * new value is applied only on API 23+ and only while the player is playing. Otherwise it is
     * just kept, yet the method still returns 1 on API 23+ when nothing throws.
     */
    public int ControlMp4PlayMultipleSpeed(float multipleSpeed){
        Speed = multipleSpeed;
        if (multipleSpeed <= 0){
            return 0;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    PlaybackParams params = mediaPlayer.getPlaybackParams();
                    params.setSpeed(Speed);
                    mediaPlayer.setPlaybackParams(params);
                    // Re-pauses the player after setPlaybackParams whenever IsPausing is set.
                    if (IsPausing){
                        mediaPlayer.pause();
                    }
                }
                return 1;
            }catch (Exception e){
                return 0;
            }
        }
        return 0;
    }

    /**
     * Converts a target frame rate into a multiplier against OriginFrameRate, e.g. 50 fps on a 25
     * fps file gives Speed 2.0.
     */
    public int ControlMp4PlaySpeed(int frameRate) {
        Speed = frameRate * 1.0f / OriginFrameRate;
        return ControlMp4PlayMultipleSpeed(Speed);
    }

    /**
     * Reports the position only while playing; a paused or stopped player yields the formatted
     * value of 0.
     */
    public String GetCurrentPlayTime() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            currentPlayTime = mediaPlayer.getCurrentPosition();

            return Utility.FormateTime(currentPlayTime);
        }

        return Utility.FormateTime(0);
    }

    public int GetLastErrorCode() {
        return lastErrorCode;
    }

    public TMp4FileInfo GetMp4FileInfo(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Mp4StreamParser streamParser = new Mp4StreamParser();

        Log.d("GetMp4FileInfo", "GetMp4FileInfo is " + filePath);

        TMp4FileInfo mp4FileInfo = streamParser.GetMp4FileInfo(filePath);

        if (mp4FileInfo != null) {
            applyFrameRate(mp4FileInfo, mp4FileInfo.fps);
        }

        return mp4FileInfo;
    }

    /**
     * Reads the path stored by InitParam and uses the first video track whose format carries a
     * frame rate; null when there is none or the source fails to open.
     */
    public TMp4FileInfo GetMp4FileInfoEx() {

        MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(filePath);

            int trackCount = extractor.getTrackCount();

            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);

                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    TMp4FileInfo mp4FileInfo = new TMp4FileInfo();

                    mp4FileInfo.fps = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    mp4FileInfo.width = format.getInteger(MediaFormat.KEY_WIDTH);
                    mp4FileInfo.height = format.getInteger(MediaFormat.KEY_HEIGHT);

                    applyFrameRate(mp4FileInfo, mp4FileInfo.fps);
                    // KEY_DURATION is in microseconds, e.g. 1,500,500 gives 1501 ms.
                    // It is set after applyFrameRate, which derives totaltime from totalframenum.
                    mp4FileInfo.totaltime = (int)Math.ceil(format.getLong(MediaFormat.KEY_DURATION) / 1000.0);

                    return mp4FileInfo;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }

        return null;
    }

    /**
     * Returns 1 while playing, 6 while paused through Pause, and 0 otherwise, including after
     * Release.
     */
    public int GetPlayerState() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                return 1;
            }

            if (IsPausing) {
                return 6;
            }
        }

        return 0;
    }

    public void InitParam(String filePath, SurfaceView videoView) {
        this.filePath = filePath;
        surfaceView = videoView;
        surfaceView.setZOrderOnTop(true);
        surfaceView.setZOrderMediaOverlay(true);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        metadataRetriever.setDataSource(this.filePath);

        // Removing before adding keeps repeated InitParam calls from registering the same callback
        // twice.
        surfaceView.getHolder().removeCallback(surfaceCallback);

        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    public void Pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            IsPausing = true;
        }
    }

    /**
     * Each call resets and re-prepares the player from the file path, so playback starts from the
     * beginning rather than continuing.
     */
    public void Play() {

        if (mediaPlayer != null) {
            IsPausing = false;
            prepareMediaPlayer();
            if (!isPrepared) {
                return;
            }
            mediaPlayer.start();
            ControlMp4PlayMultipleSpeed(Speed);
        }
    }

    /**
     * After this, mediaPlayer is null, so the other methods fall through their null checks and a
     * second Release does nothing.
     */
    public void Release() {
        if (mediaPlayer != null) {
            Stop();
            mediaPlayer.release();
            mediaPlayer = null;
            try {
                metadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only after Pause. Speed is reapplied because it is only set on the player while it is
     * playing.
     */
    public void Resume() {
        if (mediaPlayer != null && IsPausing) {
            mediaPlayer.start();
            IsPausing = false;
            ControlMp4PlayMultipleSpeed(Speed);
        }
    }

    public void SeekFilePos(int time) {
        if (time >= 0 && mediaPlayer != null) {
            // The incoming time is on the speed-scaled timeline, e.g. time 10000 at Speed 2.0
            // seeks to 20000 ms of media; getCurrentPosition divides by Speed to invert this.
            if(isCalculateSpeedBySec){
                mediaPlayer.seekTo((int)(time * Speed));
            }else {
                mediaPlayer.seekTo(time);
            }
        }
    }

    public void SetCurrentPlayTime(int currentPlayTime) {
        this.currentPlayTime = currentPlayTime;
    }

    public void Stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void changeVideoSize() {
        int videoWidth;
        int videoHeight;

        // The view size is zero until surfaceCreated has recorded it, so no resizing happens
        // before then.
        if (viewWidth != 0 && viewHeight != 0) {
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            // The fullscreen flag is cleared first, so portrait never keeps it; landscape adds it
            // back only when isFullScreen is set.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int newWidth;
            int newHeight;


            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Fit the video inside the view while keeping its aspect ratio
                float max = Math.max(((float) videoWidth / (float) viewWidth),
                        (float) videoHeight / (float) viewHeight);

                newWidth = (int)Math.ceil((float) videoWidth / max);
                newHeight = (int)Math.ceil((float) videoHeight / max);
            } else {

                if (isFullScreen) {
                    this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }


                // In landscape the video fills the whole display, and its aspect ratio is not
                // preserved.
                newWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
                newHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
            }

            ViewGroup.LayoutParams mVideoParams = surfaceView.getLayoutParams();
            mVideoParams.width = newWidth;
            mVideoParams.height = newHeight;
            surfaceView.setLayoutParams(mVideoParams);
        }
    }

    public Bitmap getBitmap() {
        // The position is in milliseconds but getFrameAtTime expects microseconds, hence the
        // factor of 1000.
        Bitmap bitmap = metadataRetriever.getFrameAtTime((mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0) * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);

        return bitmap;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            if(isCalculateSpeedBySec){
                return (int)(currentPosition / Speed);
            }else{
                return currentPosition;
            }
        }

        return 0;
    }

    public int getDuration() {
        if (mediaPlayer != null) {

            // Reads the duration in milliseconds from the metadata retriever, not from the player.
            // With isCalculateSpeedBySec, 60000 ms at Speed 2.0 gives 30000.
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            int totaltime = Integer.parseInt(duration);

            if(isCalculateSpeedBySec){
                return (int)(totaltime / Speed);
            }else{
                return totaltime;
            }
        }

        return 0;
    }

    private void prepareMediaPlayer() {
        try {
            // Cleared first so a failed prepare leaves Play unable to start.
            isPrepared = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this.filePath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Maps the platform's extra code to this class's error codes; -110 is the
                    // value of MediaPlayer.MEDIA_ERROR_TIMED_OUT.
                    switch (extra) {
                        case MediaPlayer.MEDIA_ERROR_IO:
                            lastErrorCode = -9;
                            break;
                        case -110:
                            lastErrorCode = -11;
                            break;
                        default:
                            lastErrorCode = 3;
                    }

                    // Returning false tells MediaPlayer the error was not handled, which per the
                    // platform contract leads it to call the completion listener.
                    return false;
                }
            });
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    if(width != viewWidth || height != viewHeight){
                        changeVideoSize();
                    }
                }
            });
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Synchronous prepare blocks the calling thread until the file is ready, so isPrepared
            // is accurate as soon as this returns.
            mediaPlayer.prepare();
            isPrepared = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets OriginFrameRate to the file's rate, so ControlMp4PlaySpeed sets Speed to 1.0. Total
     * time is derived from the frame count, e.g. 100 frames at 25 fps gives 4000 ms. Results below
     * 1000 ms are raised to 1000.
     */
    private void applyFrameRate(TMp4FileInfo fileInfo, int frameRate) {

        try {
            OriginFrameRate = frameRate;
            ControlMp4PlaySpeed(frameRate);
            fileInfo.totaltime = (int) (1.0 * fileInfo.totalframenum / frameRate * 1000);

            if (fileInfo.totaltime < 1000) {
                fileInfo.totaltime = 1000;
            }

            fileInfo.fps = frameRate;

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }

            // Width and height are swapped in landscape, so viewWidth and viewHeight always hold
            // portrait-oriented dimensions.
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                viewWidth = surfaceView.getWidth();
                viewHeight = surfaceView.getHeight();
            } else {
                viewWidth = surfaceView.getHeight();
                viewHeight = surfaceView.getWidth();
            }

            changeVideoSize();

            // Restore playback that was interrupted when the surface was destroyed
            if (mediaPlayer != null && needsRestart) {
                // The player was stopped in surfaceDestroyed, so it must be prepared again before
                // it can start or seek.
                prepareMediaPlayer();
                // State 0 means it was not left paused, so playback resumes; a paused player is
                // only repositioned and stays unstarted.
                if (GetPlayerState() == 0) {
                    mediaPlayer.start();
                    ControlMp4PlayMultipleSpeed(Speed);
                }
                if (savedPosition >= 0) {
                    mediaPlayer.seekTo(savedPosition);
                }
                needsRestart = false;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null) {
                savedPosition = mediaPlayer.getCurrentPosition();
                // Captured before stop() because after stopping isPlaying is false and the state
                // could not be told apart.
                boolean wasActive = mediaPlayer.isPlaying() || IsPausing;
                mediaPlayer.stop();
                needsRestart = wasActive;
            }
        }
    };
}
