package nz.co.valvavio.mynlapp.extensions;

public abstract class NumberExtensionsKt {
    // Goes through the decimal string form so the double keeps the float's printed value
    public static final double convertFloatToDouble(float value) {
        return Double.parseDouble(String.valueOf(value));
    }
}
