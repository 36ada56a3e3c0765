/*
 * Static helpers for a MediaPlayer and the device codecs: they check which tracks a player has,
 * write the MediaCodec capabilities out as text, and turn the codes from the error and info
 * callbacks into readable labels for logging. The track helpers only query the player they are
 * given and keep no state. The codec log walks the codec list by index, keeps the codecs that pass
 * the type filter, builds one text entry for each and joins the entries with newlines. The label
 * lookups are plain switches, and any code they do not list gives "unknown!!!".
 */
package com.renvalor.commonobjects.mediaplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaPlayer;

import androidx.annotation.IntDef;

import com.renvalor.commonobjects.string.StringUtilities;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MediaPlayerUtils {

    /**
     * getSelectedTrack returns a negative index when no track of the given type is selected, so a
     * result of zero or more means a video track is active.
     */
    public static boolean hasSelectedTrackVideo(MediaPlayer mp) {
        return mp.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) >= 0;
    }

    public static boolean hasSelectedTrackAudio(MediaPlayer mp) {
        return mp.getSelectedTrack(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) >= 0;
    }

    /**
     * The result is an index into getTrackInfo, or -1 if the player has no video track; for
     * example, tracks [audio, video, video] give 1 because the loop stops at the first match.
     */
    public static int getFirstAvailableVideoTrack(MediaPlayer mp) {

        int firstVideoTrackIdx = -1;
        MediaPlayer.TrackInfo[] infos = mp.getTrackInfo();

        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                firstVideoTrackIdx = i;
                break;
            }
        }

        return firstVideoTrackIdx;
    }

    /**
     * These are the filter values for getCodecLog; the SOURCE-retained LogCodecType annotation
     * lets lint check callers against them, but at run time any int can still arrive.
     */
    public static final int LOG_CODEC_ALL = 0;
    public static final int LOG_CODEC_ONLY_ENCODER = 2;
    public static final int LOG_CODEC_ONLY_DECODER = 1;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOG_CODEC_ALL, LOG_CODEC_ONLY_ENCODER, LOG_CODEC_ONLY_DECODER})
    public @interface LogCodecType {}

    public static String getCodecLog(@LogCodecType int type) {

        List<String> sl = new ArrayList<>();
        int numCodecs = MediaCodecList.getCodecCount();

        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // A decoder is any codec whose isEncoder() is false; a type value other than the three
            // constants matches no codec, so nothing is added to the list.
            if ((type == LOG_CODEC_ALL)
                    || (type == LOG_CODEC_ONLY_ENCODER && codecInfo.isEncoder())
                    || (type == LOG_CODEC_ONLY_DECODER && !codecInfo.isEncoder())
                    ) {

                // Each entry has the form +CodecName=name( ... ), and every field inside it ends
                // with a semicolon.
                StringBuilder s = new StringBuilder();
                s.append("+CodecName=").append(codecInfo.getName()).append("(");

                // The outer try covers the whole codec: text gathered before a failure is kept,
                // ERROR and the exception are added, and the closing parenthesis below is still
                // written, so the entry stays complete and the loop moves on to the next codec.
                try {
                    s.append("isEncoder=").append(codecInfo.isEncoder()).append(";");

                    s.append("SupportedTypes:");
                    String[] supportedTypes = codecInfo.getSupportedTypes();
                    for (String supportedType : supportedTypes) {
                        s.append("type=").append(supportedType).append(";");

                        // The capabilities are read once per MIME type, so a codec that supports
                        // several types gets one type=... block for each.
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(supportedType);

                        MediaCodecInfo.AudioCapabilities audioCapabilities = capabilities.getAudioCapabilities();
                        s.append("AudioCapabilities:").append(audioCapabilities != null ? "YES" : "no!").append(";");
                        if (audioCapabilities != null) {
                            s.append("[");
                            s.append("SupportedSampleRates=");
                            // The sample-rate reads have their own try blocks, so an exception
                            // there only marks that field and the rest of the audio block is still
                            // written.
                            try {
                                s.append(Arrays.toString(audioCapabilities.getSupportedSampleRates())).append(";");
                            } catch (Exception e) {
                                s.append("ERROR ").append(e.toString()).append(";");
                            }
                            s.append("SupportedSampleRateRanges=");
                            try {
                                s.append(Arrays.toString(audioCapabilities.getSupportedSampleRateRanges())).append(";");
                            } catch (Exception e) {
                                s.append("ERROR ").append(e.toString()).append(";");
                            }
                            // getBitrateRange is called twice, once for the null check and once
                            // for the text; a null range is written as "no!".
                            s.append("BitrateRange=").append(audioCapabilities.getBitrateRange() != null ? audioCapabilities.getBitrateRange().toString() : "no!").append(";");
                            s.append("MaxInputChannelCount=").append(audioCapabilities.getMaxInputChannelCount()).append(";");
                            s.append("]");
                        }

                        MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                        s.append("VideoCapabilities:").append(videoCapabilities != null ? "YES" : "no!").append(";");
                        if (videoCapabilities != null) {
                            s.append("[");
                            // Each range is printed through its toString, and a null range is
                            // written as "no!", just as in the audio block.
                            s.append("SupportedHeights=").append(videoCapabilities.getSupportedHeights() != null ? videoCapabilities.getSupportedHeights().toString() : "no!").append(";");
                            s.append("SupportedWidths=").append(videoCapabilities.getSupportedWidths() != null ? videoCapabilities.getSupportedWidths().toString() : "no!").append(";");
                            s.append("HeightAlignment=").append(videoCapabilities.getHeightAlignment()).append(";");
                            s.append("WidthAlignment=").append(videoCapabilities.getWidthAlignment()).append(";");
                            s.append("SupportedFrameRates=").append(videoCapabilities.getSupportedFrameRates() != null ? videoCapabilities.getSupportedFrameRates().toString() : "no!").append(";");
                            s.append("BitrateRange=").append(videoCapabilities.getBitrateRange() != null ? videoCapabilities.getBitrateRange().toString() : "no!").append(";");
                            s.append("]");
                        }

                    }

                } catch (Exception e) {
                    s.append("ERROR ").append(e.toString());
                }

                s.append(")");

                sl.add(s.toString());
            }
        }

        // The final text has one codec per line, in the order MediaCodecList reports them.
        return StringUtilities.join("\n", sl);
    }

    /**
     * This maps the extra code from an onError callback; 0 is read as no extra, and any value not
     * listed here gives "unknown!!!".
     */
    public static String getOnErrorExtraString(int extra) {
        switch (extra) {
            case 0: return "no_extra";
            case MediaPlayer.MEDIA_ERROR_SYSTEM: return "MEDIA_ERROR_SYSTEM (low-level system error)";
            case MEDIA_ERROR_IO: return "MEDIA_ERROR_IO";
            case MEDIA_ERROR_MALFORMED: return "MEDIA_ERROR_MALFORMED";
            case MEDIA_ERROR_UNSUPPORTED: return "MEDIA_ERROR_UNSUPPORTED";
            case MEDIA_ERROR_TIMED_OUT: return "MEDIA_ERROR_TIMED_OUT";
            default: return "unknown!!!";
        }
    }
    /**
     * The private constants are compile-time values, so they can act as case labels above even
     * though they are declared after the method.
     */
    private final static int MEDIA_ERROR_IO = -1004;
    private final static int MEDIA_ERROR_MALFORMED = -1007;
    private final static int MEDIA_ERROR_UNSUPPORTED = -1010;
    private final static int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     * Only 0 and the two MediaPlayer error codes have labels; every other "what" value gives
     * "unknown!!!".
     */
    public static String getOnErrorWhatString(int what) {
        switch (what) {
            case 0: return "no_error";
            case MediaPlayer.MEDIA_ERROR_UNKNOWN: return "MEDIA_ERROR_UNKNOWN";
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED: return "MEDIA_ERROR_SERVER_DIED";
            default: return "unknown!!!";
        }
    }

    /**
     * Only 0 has a label here, so any real extra value, such as a bandwidth figure, comes back as
     * "unknown!!!".
     */
    public static String getOnInfoExtraString(int extra) {
        switch(extra) {
            // nessun dettaglio extra
            case 0: return "no_extra";
            default: return "unknown!!!";
        }
    }

    /**
     * The bandwidth case uses the private constant declared below, while every other case uses a
     * public MediaPlayer constant.
     */
    public static String getOnInfoWhatString(int what) {
        switch (what) {
            // nessun dettaglio
            case 0: return "no_info";
            case MediaPlayer.MEDIA_INFO_UNKNOWN: return "MEDIA_INFO_UNKNOWN";
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING: return "MEDIA_INFO_VIDEO_TRACK_LAGGING";
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: return "MEDIA_INFO_VIDEO_RENDERING_START";
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: return "MEDIA_INFO_BUFFERING_START";
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: return "MEDIA_INFO_BUFFERING_END";
            case MEDIA_INFO_NETWORK_BANDWIDTH: return "MEDIA_INFO_NETWORK_BANDWIDTH (bandwidth information is available (as extra kbps))";
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING: return "MEDIA_INFO_BAD_INTERLEAVING";
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE: return "MEDIA_INFO_NOT_SEEKABLE";
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE: return "MEDIA_INFO_METADATA_UPDATE";
            case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE: return "MEDIA_INFO_UNSUPPORTED_SUBTITLE";
            case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT: return "MEDIA_INFO_SUBTITLE_TIMED_OUT";
            default: return "unknown!!!";
        }
    }
    // valore non esposto dalle API pubbliche di MediaPlayer
    private final static int MEDIA_INFO_NETWORK_BANDWIDTH = 703;

}
