package app.lantelor.listeners;

// ==================== Supporting classes ====================

public final class LabelValuesHolderThree {
    public final String label;
    public final String[] values;
    public final int size;

    public LabelValuesHolderThree(String label, String[] values, int size) {
        this.label = label;
        this.values = values;
        this.size = size;
    }
}
