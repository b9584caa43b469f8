/*
 * Calls classes directly instead of through the engine. It covers a byte-counting data source,
 * MediaStoreExporter's format flags and factories, AES-SIV key parsing, listener dispatch in
 * EmulatorDetectionHandler and PigeonHandler, and Pigeon host-call replies. Several tests
 * overwrite Build.VERSION.SDK_INT to reach version branches, and the @After hook puts the captured
 * value back so no test leaks a fake SDK into another. Lists that collect callbacks are read by
 * index, so their assertions depend on call order.
 */
package app.device.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Range;

import app.media.source.ByteCountingDataSource;
import app.media.source.DataSource;
import app.media.source.DataSpec;
import app.media.source.TransferListener;

import camerax.pigeon.PigeonHandler;
import camerax.pigeon.VideoCaptureHandler;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DirectCallsTest {
  /**
   * Read when the test instance is built, before any test changes it, so restoreSdk has the real
   * value.
   */
  private final int sdk = Build.VERSION.SDK_INT;

  @After
  public void restoreSdk() {
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
  }

  /** An upstream that serves `data` once; a null data makes open fail. */
  private static DataSource upstream(byte[] data, Uri uri, Map<String, List<String>> headers) {
    return new DataSource() {
      // The read position is never reset by open, so each source is meant to be read through once.
      int position;

      @Override
      public void addTransferListener(TransferListener listener) {}

      @Override
      public long open(DataSpec spec) throws IOException {
        // A null data array stands for an unreachable upstream, which drives the failing-open
        // case.
        if (data == null) throw new IOException("unreachable");
        return data.length;
      }

      @Override
      public int read(byte[] buffer, int offset, int length) {
        // Returns -1 once every byte is served. With 5 bytes and 4-byte reads the results are 4,
        // 1, then -1.
        if (position == data.length) return -1;
        int n = Math.min(length, data.length - position);
        System.arraycopy(data, position, buffer, offset, n);
        position += n;
        return n;
      }

      @Override
      public Uri getUri() {
        return uri;
      }

      @Override
      public Map getResponseHeaders() {
        return headers;
      }

      @Override
      public void close() {}
    };
  }

  @Test
  public void byteCountingDataSourceCountsAndKeepsLastOpen() throws IOException {
    Uri redirected = Uri.parse("https://cdn.example/v.mp4");
    Map<String, List<String>> headers = Collections.singletonMap("Content-Type", List.of("video/mp4"));
    ByteCountingDataSource source = new ByteCountingDataSource(upstream(new byte[5], redirected, headers));
    assertEquals(5, source.open(new DataSpec(Uri.parse("https://example/v.mp4"))));
    byte[] buffer = new byte[4];
    assertEquals(4, source.read(buffer, 0, 4));
    assertEquals(1, source.read(buffer, 0, 4));
    assertEquals(-1, source.read(buffer, 0, 4));
    // Only bytes actually returned are counted, and the final -1 adds nothing: 4 + 1 = 5.
    assertEquals(5, source.bytesRead);
    // After a successful open, the upstream's redirected URI replaces the requested one.
    assertEquals(redirected, source.uri);
    assertEquals(headers, source.responseHeaders);

    Uri requested = Uri.parse("https://example/missing");
    ByteCountingDataSource failing = new ByteCountingDataSource(upstream(null, null, Collections.emptyMap()));
    assertThrows(IOException.class, () -> failing.open(new DataSpec(requested)));
    // When open fails, uri still holds the URI requested in the DataSpec.
    assertEquals(requested, failing.uri);
  }

  @Test
  public void mediaStoreExporterFlagsAdaptersAndLoaders() throws IOException {
    // Expected flags depend on both MIME type and SDK_INT. The same avif type gives 4 at the
    // default SDK but 1 once SDK_INT is 33, and heif gives 1 at 25.
    assertEquals(4, MediaStoreExporter.formatSupportFlags(new I0.s_2("image/avif")));
    assertEquals(4, MediaStoreExporter.formatSupportFlags(new I0.s_2("image/heic")));
    assertEquals(4, MediaStoreExporter.formatSupportFlags(new I0.s_2("image/png")));
    assertEquals(1, MediaStoreExporter.formatSupportFlags(new I0.s_2("image/tiff")));
    assertEquals(0, MediaStoreExporter.formatSupportFlags(new I0.s_2("video/mp4")));
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
    assertEquals(1, MediaStoreExporter.formatSupportFlags(new I0.s_2("image/avif")));
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
    assertEquals(1, MediaStoreExporter.formatSupportFlags(new I0.s_2("image/heif")));

    Context context = RuntimeEnvironment.getApplication();
    MediaStoreExporter exporter = new MediaStoreExporter(context, 0);
    s.y0_2 configuration = new s.y0_2(new I0.s_2("video/avc"));
    // The same configuration is expected to give a different isAsynchronous result as SDK_INT and
    // the TV-screen feature flag change, so the order of these setup lines matters.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    assertEquals(false, exporter.b(configuration).isAsynchronous());
    shadowOf(context.getPackageManager()).setSystemFeature("com.amazon.hardware.tv_screen", true);
    assertEquals(true, exporter.b(configuration).isAsynchronous());
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
    shadowOf(context.getPackageManager()).setSystemFeature("com.amazon.hardware.tv_screen", false);
    Y0.k_2 adapter = exporter.b(configuration);
    assertEquals(true, adapter.isAsynchronous());
    assertEquals(2, ((h3.f_2) adapter.getFactory()).getCallbackThread().getTrackType());
    assertSame(configuration, adapter.getConfiguration());

    assertTrue(exporter.get() instanceof ConnectivityManager);
    assertEquals(2, ((Y2.m_2) exporter.m(null)).getKind());
    // The constructor's int alone changes the expected kind from m(null): 2 for 0 and 1 for 10.
    assertEquals(1, ((Y2.m_2) new MediaStoreExporter(context, 10).m(null)).getKind());
    MediaStoreExporter withModel = new MediaStoreExporter(context, 9);
    Y2.q_2 inner = new Y2.m_2(context, 0);
    List<Class<?>> asked = new ArrayList<>();
    // The lambda records each data class it is asked for. Exactly one request, for InputStream, is
    // expected, and its returned loader becomes the source.
    Y2.b_2 loader = (Y2.b_2) withModel.m((model, data) -> {
      asked.add(data);
      return inner;
    });
    assertSame(inner, loader.getSource());
    assertEquals(List.of(java.io.InputStream.class), asked);
    MediaStoreExporter self = new MediaStoreExporter(context, 4);
    // Built with 4, the exporter itself is expected back as the source.
    assertSame(self, ((Y2.b_2) self.m(null)).getSource());
  }

  private static ProtoKeySerialization key(String url, ByteString value, OutputPrefixType prefix) throws GeneralSecurityException {
    // Every test key carries symmetric material and id requirement 7, which the TINK variant is
    // expected to expose as its id.
    return ProtoKeySerialization.create(url, value, KeyMaterialType.SYMMETRIC, prefix, 7);
  }

  private static ProtoKeySerialization key(String url, int version, int size, OutputPrefixType prefix) throws GeneralSecurityException {
    // Wraps a serialized AesSivKey proto with the given version and key length. Only the length,
    // version and prefix vary between cases.
    return key(url, AesSivKey.newBuilder().setVersion(version).setKeyValue(ByteString.copyFrom(new byte[size])).build().toByteString(), prefix);
  }

  @Test
  public void aesSivKeyIsParsedAndChecked() throws GeneralSecurityException {
    String url = "type.googleapis.com/google.crypto.tink.AesSivKey";
    EmulatorDetectionHandler handler = new EmulatorDetectionHandler(0);
    SecretKeyAccess access = InsecureSecretKeyAccess.get();
    com.google.crypto.tink.daead.AesSivKey key = handler.parseKey(key(url, 0, 64, OutputPrefixType.TINK), access);
    assertEquals(64, key.getParameters().getKeySizeBytes());
    assertEquals(AesSivParameters.Variant.TINK, key.getParameters().getVariant());
    assertEquals(Integer.valueOf(7), key.getIdRequirementOrNull());
    // A 48-byte key is accepted with the LEGACY prefix as well as a 64-byte key with TINK, and the
    // key bytes keep their length.
    assertEquals(48, handler.parseKey(key(url, 0, 48, OutputPrefixType.LEGACY), access).getKeyBytes().size());

    // Each rejected case changes one thing from a valid key: the type URL, the proto version, a
    // 16-byte key, the prefix type, or a one-byte value in place of the proto. The expected
    // exception type is part of what is checked.
    ProtoKeySerialization otherType = key("type.googleapis.com/Other", 0, 64, OutputPrefixType.TINK);
    assertThrows(IllegalArgumentException.class, () -> handler.parseKey(otherType, access));
    ProtoKeySerialization version1 = key(url, 1, 64, OutputPrefixType.TINK);
    assertThrows(GeneralSecurityException.class, () -> handler.parseKey(version1, access));
    ProtoKeySerialization short16 = key(url, 0, 16, OutputPrefixType.TINK);
    assertThrows(InvalidAlgorithmParameterException.class, () -> handler.parseKey(short16, access));
    ProtoKeySerialization unknownPrefix = key(url, 0, 32, OutputPrefixType.UNKNOWN_PREFIX);
    assertThrows(GeneralSecurityException.class, () -> handler.parseKey(unknownPrefix, access));
    ProtoKeySerialization badBytes = key(url, ByteString.copyFrom(new byte[] {(byte) 0xff}), OutputPrefixType.TINK);
    assertThrows(GeneralSecurityException.class, () -> handler.parseKey(badBytes, access));
  }

  @Test
  public void listenerEventsReachTheirTargets() {
    // seen is filled in call order and later read at indexes 0, 1 and 2, so adding an event before
    // those lines shifts every index.
    List<Object> seen = new ArrayList<>();
    I0.P_2 listener = new I0.P_2() {
      @Override
      public void B(P0.k_2 error) {
        seen.add(error);
      }

      @Override
      public void d(I0.G_2 metadata) {
        seen.add(metadata);
      }
    };
    new EmulatorDetectionHandler(4).a(listener);
    P0.k_2 timeout = (P0.k_2) seen.get(0);
    // The first event is expected to be an error with code 1003 whose timeout cause carries the
    // release-timed-out message.
    assertEquals(1003, timeout.errorCode);
    assertEquals("Player release timed out.", timeout.timeoutCause.getMessage());
    assertThrows(IllegalArgumentException.class, () -> new EmulatorDetectionHandler(0).accept(new T5.b_2()));
    L0.C_2 value = new L0.C_2();
    assertSame(value, ((Q0.c_2) new EmulatorDetectionHandler(0).apply(value)).getValue());

    I0.G_2 metadata = new I0.G_2();
    new PigeonHandler(new P0.z_2(new P0.PlaybackInfo(metadata)), 16).a(listener);
    assertSame(metadata, seen.get(1));
    Q0.h_2 receiver = new Q0.h_2();
    // Starting from y = 3 with g = 2 and e = 4, two calls are expected to leave y at 7 (3 + 2 + 2)
    // and z at 8 (4 + 4).
    receiver.y = 3;
    P0.c_2 counters = new P0.c_2();
    counters.g = 2;
    counters.e = 4;
    PigeonHandler adder = new PigeonHandler(counters, 21);
    adder.a(receiver);
    adder.a(receiver);
    assertEquals(7, receiver.y);
    assertEquals(8, receiver.z);
    new PigeonHandler(new c1.g_2(9), 22).a(receiver);
    assertEquals(9, receiver.w);

    I3.c_2 mapped = new I3.c_2();
    // The == comparison holds because identical string literals are interned, so the lambda sees
    // the same "in" instance that apply was given.
    assertSame(mapped, new PigeonHandler((H.r_2) input -> input == "in" ? mapped : null, 0).apply("in"));
    List<Object> samples = new ArrayList<>();
    L0.t_2 sample = new L0.t_2();
    // Both handlers get the same time and sample. The expected list shows the one built with 27
    // contributes the time and the one built with 0 contributes the data.
    new PigeonHandler(new U1.D_2((time, data) -> samples.add(time)), 27).c(5L, sample);
    new PigeonHandler(new U1.D_2((time, data) -> samples.add(data)), 0).c(6L, sample);
    assertEquals(Arrays.asList(5L, sample), samples);
    M4.g_2 handed = new M4.g_2();
    // The outer handler is expected to deliver handed through the inner one to seen.add, landing
    // at index 2 after the two earlier events.
    new PigeonHandler(new PigeonHandler((M4.I_2) seen::add, 0), 0).e(handed);
    assertSame(handed, seen.get(2));
    P.n_2 settable = new P.n_2();
    i0.i_2 completer = new i0.i_2();
    new PigeonHandler(settable, 11).y(completer);
    assertSame(completer, settable.p);
    P.p surface = new P.p();
    // With a P.p target, y is expected to return this message and store the completer in
    // surface.B. With settable it lands in p instead.
    assertEquals("SurfaceOutputImpl close future complete", new PigeonHandler(surface, 0).y(completer));
    assertSame(completer, surface.B);
  }

  private static M4.f0_2 api(M4.p instances) {
    // Each call builds a fresh registrar around the given instance manager. Passing null is how
    // the error-reply cases are produced.
    return new M4.f0_2(new M4.ProxyApiRegistrar(instances));
  }

  @Test
  public void pigeonHostCallsReplyAndRegister() {
    // Each onMessage appends exactly one reply, so replies.get(n) is the answer to the (n+1)th
    // call. A success reply is a one-element list.
    List<Object> replies = new ArrayList<>();
    M4.p instances = new M4.p();
    W.Q_2 output = new W.Q_2();
    Range<Integer> fps = new Range<>(24, 30);
    new VideoCaptureHandler(api(instances), 0).onMessage(Arrays.asList(3L, output, fps), replies::add);
    assertEquals(Collections.singletonList(null), replies.get(0));
    W.O_2 capture = (W.O_2) instances.getInstance(3L);
    assertSame(output, capture.L());
    assertEquals(fps, capture.getConfig().getConfig().get(r.a_2.v(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE)));

    new VideoCaptureHandler(api(instances), 1).onMessage(List.of(capture), replies::add);
    assertEquals(List.of(output), replies.get(1));
    VideoCaptureHandler rotate = new VideoCaptureHandler(api(instances), 2);
    // 4294967297 is 2^32 + 1, which narrows to 1 as an int. After this call and one with 1L, a
    // single send of rotation 1 is expected, and both calls still reply.
    rotate.onMessage(Arrays.asList(capture, 4294967297L), replies::add);
    rotate.onMessage(Arrays.asList(capture, 1L), replies::add);
    assertEquals(1, capture.getSentRotation());
    assertEquals(1, capture.getSendCount());
    assertEquals(Collections.singletonList(null), replies.get(3));

    M4.f0_2 pigeonApi = api(instances);
    new PigeonHandler(pigeonApi, 0).onMessage(List.of(8L), replies::add);
    assertEquals(Collections.singletonList(null), replies.get(4));
    assertSame(pigeonApi, ((M4.q0) instances.getInstance(8L)).getApi());
    new PigeonHandler(api(null), 0).onMessage(List.of(9L), replies::add);
    // With no instance manager the call fails, and the error reply's first element is the
    // exception's simple class name.
    assertEquals("NullPointerException", ((List<?>) replies.get(5)).get(0));
    new VideoCaptureHandler(api(null), 0).onMessage(Arrays.asList(3L, output, null), replies::add);
    // A missing required argument is expected to give an error reply, a three-element list.
    assertEquals(3, ((List<?>) replies.get(6)).size());
  }

  @Test
  public void pigeonNewInstanceRepliesReachCallback() {
    List<Object> errors = new ArrayList<>();
    PigeonHandler video = new PigeonHandler(new M4.t_2(errors::add), 0);
    // A three-element list is an error carrying code, message and details, and a one-element list
    // is a success that records nothing. Anything else, including null, becomes a channel-error
    // naming the pigeon_newInstance method, so four replies yield three recorded errors.
    video.reply(List.of("code", "message", "details"));
    video.reply(List.of("ok"));
    video.reply("not a list");
    new PigeonHandler(new J5.Q_2(errors::add), 4).reply(null);
    assertEquals(3, errors.size());
    M4.l_2 first = (M4.l_2) errors.get(0);
    assertEquals(Arrays.asList("code", "message", "details"), Arrays.asList(first.q, first.r, first.s));
    M4.l_2 channel = (M4.l_2) errors.get(1);
    assertEquals("channel-error", channel.q);
    assertTrue(channel.r.contains("VideoCapture.pigeon_newInstance"));
    assertTrue(((M4.l_2) errors.get(2)).r.contains("ZoomState.pigeon_newInstance"));
  }
}
