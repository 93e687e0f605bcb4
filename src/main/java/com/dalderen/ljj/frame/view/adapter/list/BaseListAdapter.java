/*
 * Adapts a list of beans to a ListView with one row type per holder class. getViewTypeCount
 * creates each holder and records the hash code of its data class; getItemViewType matches an
 * item's class hash to that table; getView creates the holder of that type for new views, inflates
 * its layout, and stores it as the view's tag so reused views keep their holder. getItemViewType
 * relies on getViewTypeCount having filled the table first.
 */
package com.dalderen.ljj.frame.view.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalderen.ljj.frame.model.view.bean.BaseDataBean;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 控制列表视图中添加View的类
 * @param <ListData> 数据类型
 */
public abstract class BaseListAdapter<ListData extends BaseDataBean> extends BaseAdapter {
    public final static String TAG = "--BaseListAdapter";

    private Context context;
    private LayoutInflater inflater;
    private List<ListData> list;

    private int[] viewType;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater=LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<ListData> list) {
        this(context);
        this.list = list;
    }

    /**
     * 获取各类型的Holder类
     */
    public abstract Class<? extends BaseHolder>[] getHolder();

    @Override
    public int getViewTypeCount() {
        Class<? extends BaseHolder>[] holders = getHolder();
        // The table is rebuilt on every call, one slot per holder, in the same order as getHolder
        // returns them.
        viewType=new int[holders.length];
        for (int i = 0; i < viewType.length; i++) {
            try {
                // If reflection fails for a holder its slot stays 0. With holders {TextHolder},
                // slot 0 holds ChoiceDataBean.class.hashCode().
                viewType[i]=holders[i].getConstructor(BaseListAdapter.class).newInstance(this).getDataClass().hashCode();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return viewType.length;
    }

    /**
     * 返回不同类型View的位置
     */
    @Override
    public int getItemViewType(int position) {
        BaseDataBean data=list.get(position);
        // Matching uses the item's exact runtime class, so a subclass of a holder's data class
        // does not match that holder.
        int dataHashCode=data.getClass().hashCode();
        data.setHashCode(dataHashCode);
        for (int i = 0; i < viewType.length; i++) {
            if(dataHashCode==viewType[i])
                return i;
        }
        // An item whose class matches no holder uses the first holder.
        return 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty without creating one.
        return list==null?0:list.size();
    }

    @Override
    public ListData getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取列表
     */
    public List<ListData> getList() {
        if(list==null)
            list=new ArrayList<>();
        return list;
    }

    /**
     * 获取视图
     */
    @Override
    public View getView(int position, View view, ViewGroup container) {
        // Only a new view gets a holder and inflation; a recycled view reuses the holder stored in
        // its tag.
        if(view==null){
            try {
                int type=getItemViewType(position);
                Class<? extends BaseHolder> holderClass = getHolder()[type];
                BaseHolder holder = holderClass.getConstructor(BaseListAdapter.class).newInstance(this);

                // Inflating with the container but false for attach gives the row the container's
                // layout params without adding it to the container.
                view=inflater.inflate(holder.getLayoutId(holder.getClass().getAnnotation(Layout.class)),container,false);
                holder.connectLayout(position,view,container,inflater,getContext());
                view.setTag(holder);
            }catch (InstantiationException e){
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        BaseHolder holder=(BaseHolder)view.getTag();
        holder.showData(position,view,container,inflater,getItem(position),getContext());

        return view;
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return context;
    }
}
