package bg.milavan.truckmanagerpro2de;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
