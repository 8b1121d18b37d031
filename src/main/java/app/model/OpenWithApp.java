package app.model;

/** An app that can open a video: its label and the activity that opens it. */
public final class OpenWithApp {
    private final String label;
    private final String packageName;
    private final String activityName;

    public OpenWithApp(String label, String packageName, String activityName) {
        this.label = label;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
