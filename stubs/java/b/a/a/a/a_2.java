// Stand-in for the obfuscated string-builder helper the code calls as b.a.a.a.a_2.a(String).
package b.a.a.a;

public class a_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
