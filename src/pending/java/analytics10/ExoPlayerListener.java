/*
 * Deprecated player listener contract that combines four parent interfaces with its own abstract
 * methods. None of these methods has a body, so an implementation must supply each one. It links
 * to AnalyticsListener through g0, which accepts such a listener, and K takes the player and a
 * Looper.
 */
package analytics10;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.h;
import com.google.android.exoplayer2.source.o;
import com.google.android.exoplayer2.source.p;
import com.google.android.exoplayer2.t0_2;

import h3.e;
import h3.g;

import java.util.List;

import z4.d;

@Deprecated
public interface ExoPlayerListener extends com.google.android.exoplayer2.v1_2.d, p, d.a_2, h {

  void G();

  void K(com.google.android.exoplayer2.v1_2 player, Looper looper);

  void b(Exception error);
  void c(e counters);
  void d(String rendererName);
  /**
   * Takes a list of o.b_2 values and a nullable single one, the same type EventTime uses for its
   * media period ids.
   */
  void d0(List<o.b_2> mediaPeriodId, @Nullable o.b_2 lastpickSource);
  void e(String dynamicqualityname,long timetowaitfordownload,long timetookfordownload);
  void f(e counters);
  void g(String decoderName);
  void g0(AnalyticsListener listener);
  void h(String decodername, long timetodownloadsession, long shiftforsecondtimeline);
  void k(long outputBufferCount);
  void l(Exception videoCodecError);
  void n(t0_2 format, @Nullable g decoderReuseEvaluation);
  void p(e counters);
  void q(int successfulsubtitlecount, long timeSpentSoFar);
  void r(Object output, long renderTimeMs);
  void release();
  void t(Exception error);
  void u(t0_2 format, @Nullable g decoderReuseEvaluation);
  void v(e counters);
  void w(int loadType, long bytesLoaded, long elapsedSearchTimeMS);
  void x(long elapsedSpentTimeMs, int nutrition);

}
