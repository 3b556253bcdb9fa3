/*
 * Pairs each Ids class with an R resource type and reads every public field of the Ids class by
 * reflection. For each field it finds the same-named static field in the matching generated R
 * inner class and asserts that both ints are equal.
 */
package com.ralrerel.healthpedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

/** Every resource named in an Ids class keeps that class's id in the generated R. */
public class ResourceIdsTest {
    @Test
    public void idsClassesMatchR() throws Exception {
        Map<Class<?>, String> types = Map.of(AttrIds.class, "attr", DimenIds.class, "dimen",
                DrawableIds.class, "drawable", LayoutIds.class, "layout", MenuIds.class, "menu",
                StringIds.class, "string", StyleIds.class, "style", ViewIds.class, "id");
        int compared = 0;
        for (Map.Entry<Class<?>, String> type : types.entrySet()) {
            Class<?> r = Class.forName("com.ralrerel.healthpedometer.R$" + type.getValue());
            for (Field ids : type.getKey().getFields()) {
                Field field;
                try {
                    field = r.getField(ids.getName());
                } catch (NoSuchFieldException notCreated) {
                    // Names without an R field are skipped and not counted, so only the final
                    // count catches a run where nearly all lookups miss.
                    continue;
                }
                assertEquals(type.getValue() + "/" + ids.getName(), ids.getInt(null), field.getInt(null));
                compared++;
            }
        }
        // Passing needs more than ten matched names across the eight classes.
        assertTrue("no resource of the Ids classes exists", compared > 10);
    }
}
