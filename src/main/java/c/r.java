package c;

public class r extends ClassCastException {
    public r(String msg) {
        super(msg);
    }
}
