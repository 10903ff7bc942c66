// Stand-in for MPAndroidChart (see utils/Utils.java): this stand-in draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
