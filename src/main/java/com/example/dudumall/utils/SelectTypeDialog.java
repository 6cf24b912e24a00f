/*
 * Shows a bottom-anchored purchase dialog where the user picks one of a goods item's attributes
 * and one of that attribute's comma-separated colors, then adds it to the cart or buys it now. The
 * constructor only stores the item, token and preselected positions. onCreate sizes the window and
 * calls initView, which fills the tag flows, presets the selection and wires every listener. Each
 * tag tap updates the shared selection fields (aid, goodTypeName, selectedColor, positions) and
 * posts a SelectGoodsTypeBean on the default EventBus. The add, buy and close handlers read those
 * same fields.
 */
package com.example.dudumall.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.GoodsDetails;
import com.example.dudumall.bean.SelectGoodsTypeBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.OrderConfirmActivity;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SelectTypeDialog extends Dialog {
    private TagFlowLayout idFlowlayoutType;
    private TagFlowLayout idFlowlayoutColor;
    private ImageView ivClose;
    private ImageView ivShoppingImage;
    private TextView tvPrice;
    private TextView tvType;
    private TextView tvAddShopCar;
    private TextView tvBuy;
    private Activity context;
    /**
     * Attribute names in the same order as getGoodsAttr(), so a type tag's position also indexes
     * the attribute list for its id, price and colors.
     */
    private List<String> GoodsType = new ArrayList<>();
    private List<String> GoodsColor = new ArrayList<>();
    private TagAdapter mTypeTagAdapter, mColorTagAdapter, mColorTagAdapter1;

    private GoodsDetails.MapBean map;
    private String tokens;
    private String goodsId;
    /**
     * Preselected attribute and color indexes from the constructor. Taps update selectedPosition
     * and clickColorPosiont instead, so these keep their starting values.
     */
    private int typePosition;
    private int colorPosition;
    /**
     * Id of the chosen attribute; the add and buy handlers treat 0 as nothing chosen.
     */
    private int aid;
    private String goodTypeName;
    private int num;
    /**
     * Colors of the attribute picked by a type tap. color1 holds those of the preselected
     * attribute, and each array backs its own color adapter.
     */
    private String[] color = {};
    private String[] color1 = {};
    private String selectedColor = "";
    private int selectedPosition;
    private int clickColorPosiont;
    /**
     * Single-element sets handed to the adapters' setSelectedList to highlight the preselected
     * tags.
     */
    private Set<Integer> numList = new HashSet<>();
    private Set<Integer> colorList = new HashSet<>();

    /**
     * Views are not built here; initView looks them up after onCreate has set the content view.
     * Both positions must be valid indexes into the attribute list and into that attribute's
     * colors, or initView throws.
     */
    public SelectTypeDialog(Activity context, GoodsDetails.MapBean map, String goodId,
                            String token, int num, int typePosition, int colorPosition) {
        super(context);
        this.context = context;
        this.map = map;
        this.goodsId = goodId;
        this.tokens = token;
        this.num = num;
        this.typePosition = typePosition;        //尺码位置
        this.colorPosition = colorPosition;     //颜色位置
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_type_dailog_view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The window's width and height are fractions of the screen size, e.g. a 1080x1920 display
        // gives 1069 by 1344 pixels.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        final Window window = getWindow();
        getWindow().setBackgroundDrawable(null);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (0.99 * d.getWidth());
        params.height = (int) (0.7 * d.getHeight()); // 高度设置为屏幕的0.7
        initView(this);
    }

    private void initView(SelectTypeDialog dialog) {
        idFlowlayoutType = findViewById(R.id.id_flowlayout_type);
        idFlowlayoutColor = findViewById(R.id.id_flowlayout_color);
        ivClose = findViewById(R.id.iv_close);
        ivShoppingImage = findViewById(R.id.iv_shopping_image);
        tvPrice = findViewById(R.id.tv_price);
        tvType = findViewById(R.id.tv_type);
        tvAddShopCar = findViewById(R.id.tv_add_shop_car);
        tvBuy = findViewById(R.id.tv_buy);

        Glide.with(context)
                .load(map.getGoods().getGoodsImg())
                .into(ivShoppingImage);
        // Copies each attribute's name in list order.
        for (int i = 0; i < map.getGoods().getGoodsAttr().size(); i++) {
            GoodsType.add(map.getGoods().getGoodsAttr().get(i).getAttrName());
        }
        // The initial price comes from the preselected attribute, so an empty attribute list
        // throws here.
        tvPrice.setText("分销价：¥ " + map.getGoods().getGoodsAttr().get(typePosition).getFxPrice());
        mTypeTagAdapter = new TagAdapter<String>(GoodsType) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.rapidselectionflow,
                        idFlowlayoutType, false);
                tv.setText(s);
                return tv;
            }
        };
        // Presetting aid, name and positions from typePosition and colorPosition lets add/buy pass
        // the aid == 0 check, and closing report the preselected choice, without a tap.
        aid = map.getGoods().getGoodsAttr().get(typePosition).getId();
        goodTypeName = GoodsType.get(typePosition);
        selectedPosition = typePosition;
        clickColorPosiont = colorPosition;
        //获取被选择的位置
        numList.add(typePosition);
        mTypeTagAdapter.setSelectedList(numList);
        //颜色
        color1 = map.getGoods().getGoodsAttr().get(typePosition).getColor().split(",");
        selectedColor = color1[colorPosition];
        tvType.setText(GoodsType.get(typePosition) + " " + selectedColor);
        if (color1[0].isEmpty()) {
            idFlowlayoutColor.setVisibility(View.GONE);
        }
        // Backs the color row for the preselected attribute until a type tap replaces it.
        mColorTagAdapter1 = new TagAdapter<String>(color1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.rapidselectionflow,
                        idFlowlayoutType, false);
                tv.setText(s);
                return tv;
            }
        };
        colorList.add(colorPosition);
        mColorTagAdapter1.setSelectedList(colorList);
        idFlowlayoutColor.setAdapter(mColorTagAdapter1);
        // Handles color taps for the preselected attribute; it indexes color1 and reports
        // typePosition as both type positions.
        idFlowlayoutColor.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectedColor = color1[position];
                clickColorPosiont = position;
                tvType.setText(map.getGoods().getGoodsAttr().get(typePosition).getAttrName()
                        + " " + color1[position]);
                // goodTypeName is the preselected type's name until a type tag is tapped.
                EventBus.getDefault().post(new SelectGoodsTypeBean(goodTypeName, aid, selectedColor,
                        typePosition, typePosition, position));
                return true;
            }
        });

        idFlowlayoutType.setAdapter(mTypeTagAdapter);
        // Selecting a type replaces aid, name, price and the color row. The post below reports the
        // new position with an empty color and color index 0.
        idFlowlayoutType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectedPosition = position;
                goodTypeName = map.getGoods().getGoodsAttr().get(position).getAttrName();
                aid = map.getGoods().getGoodsAttr().get(position).getId();
                tvType.setText(goodTypeName);
                tvPrice.setText("分销价：¥ " + map.getGoods().getGoodsAttr().get(position).getFxPrice());
                // Same split rule as color1: "red,blue" gives two tags, while "" gives one empty
                // entry that hides the row.
                color = map.getGoods().getGoodsAttr().get(position).getColor().split(",");
                // Until a color is tapped again, add/buy send an empty color and closing reports
                // color position 0.
                selectedColor = "";
                clickColorPosiont = 0;
                EventBus.getDefault().post(new SelectGoodsTypeBean(goodTypeName, aid, "",
                        selectedPosition, selectedPosition, 0));
                if (color[0].isEmpty()) {
                    idFlowlayoutColor.setVisibility(View.GONE);
                } else idFlowlayoutColor.setVisibility(View.VISIBLE);
                //颜色
                mColorTagAdapter = new TagAdapter<String>(color) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.rapidselectionflow,
                                idFlowlayoutType, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                idFlowlayoutColor.setAdapter(mColorTagAdapter);
                // Replaces the previous color listener so later color taps index the new color
                // array and report selectedPosition. Tapping another type replaces it again.
                idFlowlayoutColor.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        selectedColor = color[position];
                        clickColorPosiont = position;
                        tvType.setText(goodTypeName + " " + color[position]);
                        EventBus.getDefault().post(new SelectGoodsTypeBean(goodTypeName, aid, selectedColor,
                                selectedPosition, selectedPosition, position));
                        return true;
                    }
                });
                return true;
            }
        });
        // Posts the current choice before closing. selectedPosition and clickColorPosiont are
        // still the preselected positions if nothing was tapped.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectGoodsTypeBean(goodTypeName, aid, selectedColor, selectedPosition,
                        selectedPosition, clickColorPosiont));
                dismiss();
            }
        });

        // Adds one unit of the chosen attribute and color to the cart with a POST whose parameters
        // are concatenated onto the connector URL, e.g. tk=abc&gid=5&num=1&aid=12&color=red.
        tvAddShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // aid is preset from the preselected attribute, so this check fails only when the
                // chosen attribute's id is itself 0.
                if (aid == 0) {
                    ToastUtils.show(context, "请选择商品类型!");
                    return;
                }
                String addShopCar_URL = Connector.my_ADDSHOPCART_URL +
                        "tk=" + tokens +
                        "&gid=" + goodsId +
                        "&num=" + 1 +     //默认为1
                        "&aid=" + aid +
                        "&color=" + selectedColor;
                JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>(addShopCar_URL, RequestMethod.POST, BaseBean.class);
                // The dialog closes only when the response status equals "200". Any other status
                // leaves it open with no message, and only onNext is handled here.
                RxNoHttp.request(context, request, new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> baseBeanResponse) {
                        if (baseBeanResponse.get().getStatus().equals("200")) {
                            ToastUtils.show(context, "加入购物车成功！");
                            dismiss();
                        }
                    }
                });
            }
        });
        // Opens order confirmation in buy-now mode. Every extra except isBuyNow is a String, so
        // aid 12 is sent as "12" and the quantity as "1".
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (aid == 0) {
                    ToastUtils.show(context, "请选择商品类型!");
                    return;
                }
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                intent.putExtra("isBuyNow", true);
                intent.putExtra("gid", goodsId);
                intent.putExtra("aid", aid + "");
                intent.putExtra("goodsColor", selectedColor);
                intent.putExtra("num", "1");   //默认为1
                context.startActivity(intent);
                dismiss();
            }
        });
    }
}
