// Stand-in for the consent library's entry point: it holds the one consent information.
package c.d.a;

public class d {
    private static final d instance = new d();
    private final f information = new f();

    public static d c() {
        return instance;
    }

    public f b() {
        return information;
    }
}
