package app.format;

//transforms cm to inches and inches to cm
//operates on absolute numbers only
public class InchConverter {
    public float cmToInches(float cm) {
        return Math.abs(cm) * 1/2.54F;
    }

    public float inchesToCm(float inches) {
        return Math.abs(inches) * 2.54F;
    }


}
