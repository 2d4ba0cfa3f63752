/*
 * Declares twelve public final int arrays and assigns each exactly once in the static initializer,
 * which runs when the class is first initialized. Three arrays are empty, and the rest hold
 * between one and twenty-seven values in ascending order.
 */
package com.welmero.photoeditor;

public final class R$styleable {
    /**
     * Unlike the int fields in the sibling classes, these arrays are not compile-time constants.
     * Readers fetch the array from this class at run time instead of getting an inlined copy.
     */
    public static final int[] attrIdsFirst;
    public static final int[] attrIdsEmptyFirst;
    public static final int[] attrIdsThird;
    public static final int[] attrIdsFourth;
    public static final int[] attrIdsEmptyFifth;
    public static final int[] attrIdsSixth;
    public static final int[] attrIdsSeventh;
    public static final int[] attrIdsEighth;
    public static final int[] attrIdsNinth;
    public static final int[] attrIdsEmptyTenth;
    public static final int[] attrIdsEleventh;
    public static final int[] attrIdsTwelfth;

    static {
        attrIdsFirst = new int[]{2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856};
        // This zero-length array, like attrIdsEmptyFifth and attrIdsEmptyTenth, makes any index
        // read throw ArrayIndexOutOfBoundsException.
        attrIdsEmptyFirst = new int[0];
        attrIdsThird = new int[]{2130968731, 2130969077, 2130969519, 2130969565, 2130969813, 2130969815, 2130969816};
        attrIdsFourth = new int[]{2130968867, 2130968868};
        attrIdsEmptyFifth = new int[0];
        // This is the largest array: twenty-seven values running consecutively from 2130969750 to
        // 2130969776.
        attrIdsSixth = new int[]{2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776};
        attrIdsSeventh = new int[]{2130968681, 2130968682};
        attrIdsEighth = new int[]{2130968709};
        attrIdsNinth = new int[]{2130969832, 2130969833, 2130969834};
        attrIdsEmptyTenth = new int[0];
        attrIdsEleventh = new int[]{2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279, 2130970280, 2130970281, 2130970282, 2130970283};
        attrIdsTwelfth = new int[]{2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830};
    }
}
