package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.adapter.MyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void helperRules() {
        assertEquals(96, CommonUtils.sumAndRotateLeft(1, 2, 3, 4));
        assertEquals(3, CommonUtils.sumAndRotateLeft(Integer.MAX_VALUE, 1, 1, 1));
        assertEquals(0x80000000, CommonUtils.sumAndRotateLeft(0, 0, 1, 31));

        assertEquals("a1null2", CommonUtils.sizedConcatIntPair(1, "a", 1, null, 2));
        assertEquals("null5x", CommonUtils.concatIntBetween(null, 5, "x"));
        assertEquals("t10000000000", CommonUtils.concatLong("t", 10000000000L));
        assertEquals("b3null", CommonUtils.appendIntAndString(new StringBuilder("b"), 3, null));
        assertEquals("a1b2null", CommonUtils.newBuilderWithInts("a", 1, "b", 2, null).toString());

        assertEquals(11f, CommonUtils.rescale(5f, 1f, 2f, 3f), 0f);
        assertEquals(11, CommonUtils.mulDivAdd(7, 3, 2, 1));
        assertEquals(-10, CommonUtils.mulDivAdd(-7, 3, 2, 0));
        assertEquals(6, CommonUtils.lengthPlus(null, 2));
        assertEquals(3, CommonUtils.lengthPlus("ab", 1));

        HashMap<Object, Object> map = new HashMap<>();
        map.put("k", "old");
        ArrayList<Object> list = CommonUtils.putNewList(map, "k");
        assertSame(list, map.get("k"));
        assertEquals(0, list.size());
        LinkedHashMap<Object, Object> linked = new LinkedHashMap<>();
        assertSame(CommonUtils.putNewListLinked(linked, null), linked.get(null));

        RecyclerView view = new RecyclerView(Robo.app());
        MyAdapter adapter = new MyAdapter(Robo.app(), "Home");
        LinearLayoutManager layout = new LinearLayoutManager(Robo.app());
        view.setAdapter(adapter);
        view.setLayoutManager(layout);
        assertEquals("err " + view + ", adapter:" + adapter + ", layout:" + layout + ", context:" + Robo.app(),
                CommonUtils.appendRecyclerViewInfo(view, new StringBuilder("err")));
    }
}
