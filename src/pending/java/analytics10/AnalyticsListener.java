/*
 * Listener contract for player analytics in which every callback is a default method with an empty
 * body, so an implementer overrides only the callbacks it needs. Every callback except p takes an
 * EventTime first; EventTime is an immutable value object with ten fields. Events pairs a flag set
 * with one EventTime per flag and reaches listeners through p, together with the player. The
 * interface itself and eleven of its callbacks are marked deprecated.
 */
package analytics10;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import b5.y_2;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.g2_2;
import com.google.android.exoplayer2.h2_2;
import com.google.android.exoplayer2.j;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.o;
import com.google.android.exoplayer2.t0_2;
import com.google.android.exoplayer2.w0_2;
import com.google.android.exoplayer2.x0_2;

import d4.h;
import d4.i;

import h3.e;
import h3.g;

import i5.l;

import java.io.IOException;
import java.util.List;

import n4.f;

@Deprecated
public interface AnalyticsListener {

  /**
   * All ten fields are final and set only in the constructor, so an instance never changes after
   * creation. The fields prefixed current sit beside timeline, windowIndex, mediaPeriodId and
   * eventPlaybackPositionMs as a second, separately stored set.
   */
  final class EventTime {

    public final long realtimeMs;

    public final g2_2 timeline;

    public final int windowIndex;

    /**
     * Both media period ids may be null. equals and hashCode hand them to l.a and l.b without
     * dereferencing them.
     */
    @Nullable public final o.b_2 mediaPeriodId;

    public final long eventPlaybackPositionMs;

    public final g2_2 currentTimeline;

    public final int currentWindowIndex;

    @Nullable public final o.b_2 currentMediaPeriodId;

    public final long currentPlaybackPositionMs;

    public final long totalBufferedDurationMs;

    public EventTime(
        long realtimeMs,
        g2_2 timeline,
        int windowIndex,
        @Nullable o.b_2 mediaPeriodId,
        long eventPlaybackPositionMs,
        g2_2 currentTimeline,
        int currentWindowIndex,
        @Nullable o.b_2 currentMediaPeriodId,
        long currentPlaybackPositionMs,
        long totalBufferedDurationMs) {
      this.realtimeMs = realtimeMs;
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
      this.eventPlaybackPositionMs = eventPlaybackPositionMs;
      this.currentTimeline = currentTimeline;
      this.currentWindowIndex = currentWindowIndex;
      this.currentMediaPeriodId = currentMediaPeriodId;
      this.currentPlaybackPositionMs = currentPlaybackPositionMs;
      this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      if (this == o) {
        return true;
      }
      // The exact class check makes instances of any other class unequal. The six primitive fields
      // are compared with == first, and the four object fields are compared through l.a only if
      // all six match.
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      EventTime eventTime = (EventTime) o;
      return realtimeMs == eventTime.realtimeMs
          && windowIndex == eventTime.windowIndex
          && eventPlaybackPositionMs == eventTime.eventPlaybackPositionMs
          && currentWindowIndex == eventTime.currentWindowIndex
          && currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs
          && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
          && l.a(timeline, eventTime.timeline)
          && l.a(mediaPeriodId, eventTime.mediaPeriodId)
          && l.a(currentTimeline, eventTime.currentTimeline)
          && l.a(currentMediaPeriodId, eventTime.currentMediaPeriodId);
    }

    @Override
    public int hashCode() {
      // The same ten fields that equals checks are passed to l.b, so equal instances supply
      // identical arguments.
      return l.b(
          realtimeMs,
          timeline,
          windowIndex,
          mediaPeriodId,
          eventPlaybackPositionMs,
          currentTimeline,
          currentWindowIndex,
          currentMediaPeriodId,
          currentPlaybackPositionMs,
          totalBufferedDurationMs);
    }
  }

  /**
   * Pairs a flag set with the EventTime for each flag. The constructor builds its own SparseArray,
   * so later changes to the array passed in do not reach this object.
   */
  final class Events {

    private final a5.o eventFlags;
    private final SparseArray<EventTime> eventTimes;

    public Events(a5.o eventFlags, SparseArray<EventTime> eventTimes) {
      this.eventFlags = eventFlags;
      // Keeps only the event times of the flags in the set; each one must be present.
      SparseArray<EventTime> copiedEventTimes = new SparseArray<>(eventFlags.d());
      // Example: with flags 3 and 7, the copy holds exactly keys 3 and 7, even if the given array
      // had more entries.
      for (int i = 0; i < eventFlags.d(); i++) {
        int eventFlag = eventFlags.c(i);
        copiedEventTimes.append(eventFlag, a5.a_2.e(eventTimes.get(eventFlag)));
      }
      this.eventTimes = copiedEventTimes;
    }

    /**
     * Answers from the flag set alone, without consulting eventTimes.
     */
    public boolean contains(int event) {
      return eventFlags.a(event);
    }

    public int size() {
      return eventFlags.d();
    }

    /**
     * Valid indexes run from 0 to size()-1, the same range the constructor loops over, so
     * getEventTime(getEventAt(k)) finds a key the constructor stored.
     */
    public int getEventAt(int index) {
      return eventFlags.c(index);
    }

    /**
     * For an event outside the flag set, SparseArray.get yields null, and that null is what gets
     * passed to a5.a_2.e.
     */
    public EventTime getEventTime(int event) {
      return a5.a_2.e(eventTimes.get(event));
    }
  }

  /**
   * Empty default; like every callback below, it ignores its arguments unless overridden.
   */
  default void A(EventTime eventTime,
      int reason) {}

  /**
   * B and G have identical parameter lists, a format plus a nullable g, so they differ only by
   * name and overriding the wrong one still compiles.
   */
  default void B(EventTime eventTime, t0_2 format, @Nullable g decoderReuseEvaluation) {}

  default void C(EventTime eventTime, String decoderName, long eventTimeMs, long durationMs) {}

  /**
   * Deprecated with an empty default, as are Q, T, U, W, X, d0, h0, k0, o and q0.
   */
  @Deprecated
  default void c(EventTime eventTime) {}

  default void E(EventTime eventTime) {}

  /**
   * F, H and i0 share the parameter list EventTime, h and i; s0 below adds an IOException and a
   * wasCanceled flag.
   */
  default void F(EventTime eventTime, h loadEventInfo, i mediaLoadData) {}

  default void G(EventTime eventTime, t0_2 format, @Nullable g decoderReuseEvaluation) {}

  default void H(EventTime eventTime, h loadEventInfo, i mediaLoadData) {}

  default void I(EventTime eventTime, long bufferSize, int bufferSizeMs) {}

  default void J(EventTime eventTime) {}

  default void K(EventTime eventTime, com.google.android.exoplayer2.u1_2 trackSelectionParameters) {}

  default void L(EventTime eventTime) {}

  default void M(EventTime eventTime, String decoderName) {}

  default void N(EventTime eventTime, Exception error) {}

  default void O(EventTime eventTime, int repeatMode) {}

  default void P(EventTime eventTime, String decoderName, long eventTimeMs, long bufferSize) {}

  /**
   * Q and U both take an EventTime and a t0_2 format, with no decoder reuse argument.
   */
  @Deprecated
  default void Q(EventTime eventTime, t0_2 format) {}

  default void R(EventTime eventTime, y_2 videoSize) {}

  default void S(EventTime eventTime, PlaybackException error) {}

  /**
   * T and W have identical signatures, a decoder name plus an initialization duration.
   */
  @Deprecated
  default void T(EventTime eventTime, String decoderName, long initializationDurationMs) {}

  @Deprecated
  default void U(EventTime eventTime, t0_2 format) {}

  default void V(EventTime eventTime, com.google.android.exoplayer2.v1_2.e oldPosition,
      com.google.android.exoplayer2.v1_2.e newPosition, int reason) {}

  @Deprecated
  default void W(
      EventTime eventTime, String decoderName, long initializationDurationMs) {}

  /**
   * X matches c0's parameters exactly; of the two, only c0 is not deprecated.
   */
  @Deprecated
  default void X(
      EventTime eventTime, boolean playWhenReady, int playbackState) {}

  default void Y(EventTime eventTime, boolean rendered) {}

  default void Z(EventTime eventTime, int droppedFrames) {}

  /**
   * a and z both take an EventTime and an i.
   */
  default void a(EventTime eventTime, i mediaLoadData) {}

  default void a0(EventTime eventTime, int priority, long downstreamFormat) {}

  default void b(EventTime eventTime) {}

  /**
   * b0, h, s and t all take an EventTime and an e.
   */
  default void b0(EventTime eventTime, e decoderCounters) {}

  default void c0(EventTime eventTime, boolean playWhenReady, int playbackState) {}

  default void d(EventTime eventTime, int successfulcount, boolean totalcount) {}

  @Deprecated
  default void d0(EventTime eventTime, int scrapedDataSize) {}

  default void e(EventTime eventTime, boolean tracksInformation) {}

  default void f(EventTime eventTime, Metadata metadata) {}

  default void f0(EventTime eventTime, int bufferSize, long inputBufferSize, long renderedOutputBufferSize) {}

  default void g(EventTime eventTime, Exception audioSinkError) {}

  default void g0(EventTime eventTime, f cues) {}

  default void h(EventTime eventTime, e decoderCounters) {}

  @Deprecated
  default void h0(EventTime eventTime, int widthPx, int heightPx, int unappliedRotationDegrees, float pixelRatioWide) {}

  default void i(EventTime eventTime, @Nullable PlaybackException error) {}

  default void i0(EventTime eventTime, h loadEventInfo, i mediaLoadData) {}

  default void j(EventTime eventTime, int state) {}

  @Deprecated
  default void k0(EventTime eventTime) {}

  default void k(EventTime eventTime, @Nullable w0_2 item, int reason) {}

  default void l(EventTime eventTime, Exception error) {}

  default void l0(EventTime eventTime) {}

  default void m0(EventTime eventTime, x0_2 playbackParameters) {}

  default void n(EventTime eventTime, long elapsedMs) {}

  default void n0(EventTime eventTime, int count, long totalMs, long elapsedMs) {}

  @Deprecated
  default void o(EventTime eventTime, boolean rendered) {}

  default void o0(EventTime eventTime, boolean shuffleModeEnabled) {}

  /**
   * The only callback without an EventTime; it receives the player and an Events object built as
   * above.
   */
  default void p(com.google.android.exoplayer2.v1_2 player, Events events) {}

  default void p0(EventTime eventTime, h2_2 trackGroups) {}

  default void q(EventTime eventTime, String videoDecoderBuffered) {}

  @Deprecated
  default void q0(EventTime eventTime, List<n4.b_2> cues) {}

  default void r(EventTime eventTime, int width, int height) {}

  default void r0(EventTime eventTime, Object output, long renderTimeMs) {}

  default void s(EventTime eventTime, e decoderCounters) {}

  default void s0(EventTime eventTime, h loadEventInfo, i mediaLoadData, IOException error, boolean wasCanceled) {}

  default void t(EventTime eventTime, e decoderCounters) {}

  default void u(EventTime eventTime, int mediaItemIndex) {}

  default void v(EventTime eventTime, j info) {}

  default void w(EventTime eventTime, com.google.android.exoplayer2.v1_2.b_2 events) {}

  default void x(EventTime eventTime, boolean loading) {}

  /**
   * y, g, l and N each take an EventTime and an Exception, so only the method name tells them
   * apart.
   */
  default void y(EventTime eventTime, Exception error) {}

  default void z(EventTime eventTime, i mediaLoadData) {}
}
