package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.List;

/** Subtitle that delegates to another {@link SubtitleSource}, shifting its times by an offset. */
public abstract class OffsetSubtitle extends DecoderOutputBuffer implements Subtitle {
  @Nullable public Subtitle source;
  public long offsetUs;

  /**
   * Sets the start time, the subtitle to delegate to and the offset to apply. An offset of
   * {@link Long#MAX_VALUE} means the start time is used as the offset.
   */
  public void setSourceWithOffset(long startTimeUs, Subtitle subtitle, long offsetUs) {
    this.timeUs = startTimeUs;
    this.source = subtitle;
    this.offsetUs = offsetUs == Long.MAX_VALUE ? startTimeUs : offsetUs;
  }

  @Override
  public void clear() {
    super.clear();
    source = null;
  }

  // SubtitleSource methods.

  @Override
  public long getEventTime(int index) {
    return Assertions.checkNotNull(source).getEventTime(index) + offsetUs;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return Assertions.checkNotNull(source).getCues(timeUs - offsetUs);
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return Assertions.checkNotNull(source).getNextEventTimeIndex(timeUs - offsetUs);
  }

  @Override
  public int getEventTimeCount() {
    return Assertions.checkNotNull(source).getEventTimeCount();
  }
}
