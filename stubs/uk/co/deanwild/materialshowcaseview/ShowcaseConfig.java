// Small replacement for the showcase library, written from this app's calls.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay = 0;
    private long fadeDuration = 300;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setFadeDuration(long fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    /**
     * These getters are package-private in this stub, while the library's ShowcaseConfig makes its
     * getters public.
     */
    long getDelay() {
        return delay;
    }

    long getFadeDuration() {
        return fadeDuration;
    }
}
