/*
 * Unit tests of the parameter injectors. Each injector runs against Recorder, which acts as a web
 * service client and stores every pushed value as text, tagging int, date and boolean values so a
 * test can tell which PushParameter overload was used. The tests check the typed values and how
 * booleans are rendered. They also check that the JSON injector reads its list at inject time, the
 * rpb:/zpb: protobuf encoding with its compression switch, and that the credentials injector reads
 * the user set in ZPrefsContext.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.google.protobuf.StringValue;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ParameterInjectorsTest {

    /** Records what the injectors push, as the web service clients would send it. */
    static class Recorder implements IParameterInjectable {
        /**
         * LinkedHashMap keeps push order; a name pushed twice keeps only its last value.
         */
        final Map<String, String> pushed = new LinkedHashMap<>();

        /**
         * Runs the injectors in argument order and returns itself, so a test can read pushed in
         * the same expression.
         */
        Recorder inject(IParameterInjector... injectors) throws Exception {
            for (IParameterInjector i : injectors) i.inject(this);
            return this;
        }

        /**
         * Registering an injector is ignored; only direct pushes are recorded.
         */
        @Override public IParameterInjectable addParameterInjector(IParameterInjector i) { return this; }
        /**
         * The prefixes show which overload was used: an int 1 is stored as int:1, while the string
         * 1 is stored as 1.
         */
        @Override public void PushParameter(String n, int v) { pushed.put(n, "int:" + v); }
        @Override public void PushParameter(String n, String v) { pushed.put(n, v); }
        @Override public void PushParameter(String n, IHRDate v) { pushed.put(n, "date:" + v.toISO8601()); }
        @Override public void PushParameter(String n, boolean v) { pushed.put(n, "bool:" + v); }
    }

    @Test
    public void typedInjectorsPushTheirValue() throws Exception {
        IHRDate day = new HRDate(2024, 3, 5);
        Map<String, String> p = new Recorder().inject(
                StringParameterInjector.get("s", "text"),
                IntegerParameterInjector.get("i", 42),
                DateParameterInjector.get("d", day),
                BooleanParameterInjector.getAsNumber("n1", true),
                BooleanParameterInjector.getAsNumber("n0", false),
                BooleanParameterInjector.getAsBoolean("b", false),
                BooleanParameterInjector.getAsString("y", true, "N", "Y"),
                new ParameterInjectorEncrypted("e", "cipher", "source")).pushed;

        assertEquals("text", p.get("s"));
        assertEquals("int:42", p.get("i"));
        assertEquals("date:" + day.toISO8601(), p.get("d"));
        // getAsNumber pushes 1 and 0 through the String overload, since no int: prefix appears;
        // getAsBoolean also pushes a string (false, with no bool: prefix), and getAsString sends
        // the second of its two strings for true.
        assertEquals("1", p.get("n1"));
        assertEquals("0", p.get("n0"));
        assertEquals("false", p.get("b"));
        assertEquals("Y", p.get("y"));
        // The encrypted injector pushes its second argument, the already encrypted text; the
        // source string is not sent.
        assertEquals("cipher", p.get("e"));
    }

    @Test
    public void jsonInjectorSerializesAtInjectTime() throws Exception {
        List<String> keys = new ArrayList<>(Arrays.asList("a"));
        ParameterInjectorJSON injector = new ParameterInjectorJSON("keys", new StringArrayParameterJSON("k", keys));
        // b is added after the injector was built, yet the expected JSON holds both entries, so
        // the list is serialized only when inject runs.
        keys.add("b");

        assertEquals("{\"k\":[\"a\",\"b\"]}", new Recorder().inject(injector).pushed.get("keys"));
    }

    @Test
    public void protobufInjectorPrefixesAndCompressesOnlyLargePayloads() throws Exception {
        StringValue small = StringValue.of("hello");
        String raw = new Recorder().inject(new ParameterInjectorProtobuf("pb", small)).pushed.get("pb");
        // A small message goes out as uncompressed rpb: text; pre_deserialize strips the prefix
        // and decodes it back to the message bytes.
        assertTrue(raw.startsWith("rpb:"));
        assertEquals(small, StringValue.parseFrom(ProtobufUtils.pre_deserialize(raw)));

        // 30000 identical characters make a payload large enough to be compressed, and it gzips to
        // far fewer than 30000 characters even after base64.
        char[] filler = new char[30000];
        Arrays.fill(filler, 'x');
        StringValue large = StringValue.of(new String(filler));
        String zipped = new Recorder().inject(new ParameterInjectorProtobuf("pb", large)).pushed.get("pb");
        assertTrue(zipped.startsWith("zpb:"));
        assertTrue(zipped.length() < 30000);
        assertEquals(large, StringValue.parseFrom(ProtobufUtils.pre_deserialize(zipped)));

        // With compression turned off, the same large message stays in the rpb: form;
        // setRequireCompression returns the injector, so the call can be chained.
        String notCompressed = new Recorder().inject(new ParameterInjectorProtobuf("pb", large).setRequireCompression(false)).pushed.get("pb");
        assertTrue(notCompressed.startsWith("rpb:"));
    }

    @Test
    public void credentialsInjectorPushesLoggedUserAndMasksPassword() throws Exception {
        ZPrefsContext prefs = ZPrefsContext.get();
        // The credentials injector reads its values from ZPrefsContext, so that object is
        // initialized and filled first.
        prefs.initialize(RuntimeEnvironment.getApplication());
        prefs.setSiteUsername("jdoe");
        prefs.setSitePassword("Secr3t!");
        prefs.setSiteEnvironment("003");

        CredentialsParameterInjector injector = CredentialsParameterInjector.getDefault();
        Map<String, String> p = new Recorder().inject(injector).pushed;

        // The site environment is sent as m_Company, next to the user name and password.
        assertEquals("jdoe", p.get("m_UserName"));
        assertEquals("Secr3t!", p.get("m_Password"));
        assertEquals("003", p.get("m_Company"));
        // The password is pushed in clear but must not appear in toString, so logging the injector
        // does not reveal it.
        assertFalse(injector.toString().contains("Secr3t!"));
    }
}
