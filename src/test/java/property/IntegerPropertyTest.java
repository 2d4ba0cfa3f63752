package property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntegerPropertyTest {

    @Test
    public void setWritesTheValueToTheObject() {
        int[] box = new int[1];
        IntegerProperty<int[]> value = new IntegerProperty<int[]>("value") {
            public void setInteger(int[] object, int value) {
                object[0] = value;
            }

            public Integer get(int[] object) {
                return object[0];
            }
        };
        value.set(box, 7);
        assertEquals(7, box[0]);
    }
}
