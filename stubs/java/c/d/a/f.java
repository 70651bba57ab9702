// Stand-in for the consent library's consent information: UNKNOWN until a test sets another.
package c.d.a;

public class f {
    private e status = e.UNKNOWN;

    public e a() {
        return status;
    }

    public void a(e status) {
        this.status = status;
    }
}
