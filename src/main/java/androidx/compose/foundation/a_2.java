/*
 * Static helpers that gather repeated snippets: string concatenation and formatting, hash-code
 * folding steps, a warning log, and fixed sequences of Composer and ComposerImpl calls that run
 * after an invoked composable lambda. The methods share no state; each is a standalone expression
 * over its own arguments.
 */
package androidx.compose.foundation;

import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;

import qg.e_2;

public abstract class a_2 {

    /**
     * Logs str followed by the decimal text of i as a warning, using str2 as the log tag.
     */
    public static void A(String str, int i, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }

    public static void B(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * Invokes the lambda with the composer and num, then makes the same four composer calls that z
     * makes, in the same order.
     */
    public static void C(Function2 function, Composer composer, Integer num) {
        function.invoke(composer, num);
        composer.I();
        composer.p();
        composer.I();
        composer.I();
    }

    public static String D(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * One step of a hash fold: adds i2 to the hash of i and multiplies by i3. For example, a(5, 3,
     * 31) gives (5 + 3) * 31 = 248, and larger products wrap around in int arithmetic.
     */
    public static int a(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Same fold step as a, applied to the text style's hashCode; c and d below apply it to a
     * string and a list.
     */
    public static int b(TextStyle textStyle, int i, int i2) {
        return (textStyle.hashCode() + i) * i2;
    }

    public static int c(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static int d(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    /**
     * Wraps the packed color value j in a Color and passes it with the composer to
     * SnapshotStateKt.i. It then calls composer.I() before returning the resulting state.
     */
    public static MutableState e(long j, Composer composer) {
        MutableState color = SnapshotStateKt.i(new Color(j), composer);
        composer.I();
        return color;
    }

    public static ProvidedValue f(long j, DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal) {
        return dynamicProvidableCompositionLocal.b(new Color(j));
    }

    /**
     * Passes the four flags to U in argument order, then returns what X yields.
     */
    public static RecomposeScopeImpl g(ComposerImpl composerImpl, boolean z, boolean z2, boolean z3, boolean z4) {
        composerImpl.U(z);
        composerImpl.U(z2);
        composerImpl.U(z3);
        composerImpl.U(z4);
        return composerImpl.X();
    }

    /**
     * Indexes from the end: i = 1 returns the last element and i = size returns the first. An i
     * outside 1..size makes list.get throw IndexOutOfBoundsException.
     */
    public static Object h(List list, int i) {
        return list.get(list.size() - i);
    }

    public static String i(String str, char c) {
        return new StringBuilder(str).append(c).toString();
    }

    public static String j(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String k(String str, int i, String str2, int i2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String l(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String m(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2).toString();
    }

    public static String n(String str, String str2) {
        return str + str2;
    }

    public static String o(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Appends to the caller's builder, so sb is changed in place as well as rendered into the
     * returned string; q and r below behave the same way.
     */
    public static String p(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String q(StringBuilder sb, Object obj, String str) {
        sb.append(obj);
        sb.append(str);
        return sb.toString();
    }

    public static String r(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Formats str with the first i elements of objArr. If i exceeds the array length,
     * Arrays.copyOf pads with nulls, which format renders as "null", and a negative i throws
     * NegativeArraySizeException. The result is passed with str2 to e_2.u before it is returned.
     */
    public static String s(Object[] objArr, int i, String str, String str2) {
        String format = String.format(str, Arrays.copyOf(objArr, i));
        e_2.u(format, str2);
        return format;
    }

    public static StringBuilder t(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder u(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder v(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    public static StringBuilder w(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * Invokes the lambda with composerImpl and i, then hands z and z2 to U in that order.
     */
    public static void x(int i, Function2 function, ComposerImpl composerImpl, boolean z, boolean z2) {
        function.invoke(composerImpl, i);
        composerImpl.U(z);
        composerImpl.U(z2);
    }

    /**
     * Appends the text Color.i gives for j, then str, to the caller's builder.
     */
    public static void y(long j, StringBuilder sb, String str) {
        sb.append((Object) Color.i(j));
        sb.append(str);
    }

    public static void z(Composer composer) {
        composer.I();
        composer.p();
        composer.I();
        composer.I();
    }
}
