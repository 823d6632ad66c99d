/*
 * Loads the level records stored with LitePal and pads them so the list reaches ShapeFactory's
 * shape count. Each missing level is created, saved and appended to the list before it is
 * returned.
 */
package com.norbeno.nglreand.ui.xfer.list.model;

import app.base.BasePresenter;

import com.norbeno.nglreand.ui.xfer.list.XferListItemInfo;
import com.norbeno.nglreand.ui.xfer.play.shape.ShapeFactory;

import java.util.List;

import org.litepal.LitePal;

public class XferListPresenter extends BasePresenter<XferListView> implements XferListSource {

    public XferListPresenter(XferListView view) {
        super(view);
    }

    public List<XferListItemInfo> loadItems() {

        List<XferListItemInfo> list = LitePal.findAll(XferListItemInfo.class);

        // A null result from findAll is passed back as null, with no padding.
        if (list == null) {
            return list;
        }

        int size = list.size();
        int shapeCount = ShapeFactory.getShapeCount();

        // ------- 补充数据 ----------
        // 记录数少于关卡总数时, 补齐缺少的关卡记录

        if (size < shapeCount) {
            XferListItemInfo info;

            // New level numbers start at the stored count. For example, 3 stored rows and 5 shapes
            // create and save levels 3 and 4.
            for (int i = size; i < shapeCount; i++) {
                info = new XferListItemInfo();
                info.setLevel(i);
                info.save();

                list.add(info);
            }
        }

        return list;
    }
}
