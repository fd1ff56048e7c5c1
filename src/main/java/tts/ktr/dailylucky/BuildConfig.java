package tts.ktr.dailylucky;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
