/*
 * Shows the details of one rescue record that arrives as a serialized extra in the launching
 * intent. onCreate sets the layout, initView looks up every view, and initData then fills them
 * from the record, hiding rows whose values are missing or not positive. Pictures arrive as one
 * semicolon-separated string that is split into grid items. Tapping a picture opens a single-image
 * zoom preview that starts from the tapped cell's on-screen bounds. onResume and onPause report
 * page start and end to the analytics SDK under the class's simple name.
 */
package com.solrato.andundoctor.mvp_view.activity.rescue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.previewlibrary.GPreviewBuilder;
import com.umeng.analytics.MobclickAgent;
import com.solrato.andundoctor.R;
import com.solrato.andundoctor.base.BaseActivity;
import com.solrato.andundoctor.mvp_view.adapter.personal.RescuePictureAdapter;

import java.util.ArrayList;
import java.util.List;

import solrato.mvp_entitybean.attention.RescueListNewDateBean;
import solrato.view.zoom.UserViewInfo;
import solrato.realm.bean.RescueRecordPictureBean;
import solrato.view.dialog.DialogType;
import solrato.view.gridview.GridViewForScrollView;

public class RescueDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Record read from the intent in initData; every view below is filled from it, so it must be
     * present before any of its getters are called.
     */
    private RescueListNewDateBean.DataBean.NearbyDtoListBean recordBean;
    private ImageView avatarView;//病人头像
    private TextView diseaseView;//***疾病的救助
    private TextView userNameView;//病人姓名
    private TextView genderView;//病人性别
    private TextView ageView;//年龄 岁
    private TextView heightView;//身高 cm
    private TextView weightView;//体重 kg
    private TextView medicalHistoryView;//既往病史
    private TextView earlyTimeView;//开始时间
    private TextView stateView; //是否完成救助
    private TextView successTimeView;//结束时间
    private TextView symptomView;//症状类别
    private TextView describeView;//病情描述
    private GridViewForScrollView pictureGrid;//图片Gridview
    private List<RescueRecordPictureBean> pictureItems;
    private RescuePictureAdapter pictureAdapter;
    /**
     * Segments of the picture string in grid order; the click handler indexes this array with the
     * grid position, so it must stay parallel to pictureItems.
     */
    private String[] pictureUrls;
    private LinearLayout pictureLayout;
    /**
     * Base path that the click handler puts in front of each picture segment to build the preview
     * URL.
     */
    private String fdsPath;

    private LinearLayout describeLayout;
    private LinearLayout symptomLayout;

    private TextView handleResultView;//处理结果


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescuedetails);
        initTitleViews();
        initView();
        // Runs after initView because it writes into the views that initView looks up.
        initData();
        immersionBar.fitsSystemWindows(true).statusBarColor(R.color.hinttext_color_white).navigationBarColor(R.color.hinttext_color_white).keyboardEnable(true).init();
    }

    private void initView() {
        diseaseView = (TextView) findViewById(R.id.tv_rescuedetails_disease);
        avatarView = (ImageView) findViewById(R.id.iv_rescuedetails_userimage);
        userNameView = (TextView) findViewById(R.id.tv_rescuedetails_username);
        genderView = (TextView) findViewById(R.id.tv_rescuedetails_gender);
        ageView = (TextView) findViewById(R.id.tv_rescuedetails_age);
        heightView = (TextView) findViewById(R.id.tv_rescuedetails_height);
        weightView = (TextView) findViewById(R.id.tv_rescuedetails_weight);
        medicalHistoryView = (TextView) findViewById(R.id.tv_rescuedetails_medicalhistory);
        earlyTimeView = (TextView) findViewById(R.id.tv_rescuedetails_earlytime);
        successTimeView = (TextView) findViewById(R.id.tv_rescuedetails_successtime);
        symptomView = (TextView) findViewById(R.id.tv_rescuedetails_symptom);
        describeView = (TextView) findViewById(R.id.tv_rescuedetails_describe);
        pictureGrid = (GridViewForScrollView) findViewById(R.id.tv_rescuedetails_describeimg);
        pictureLayout = (LinearLayout) findViewById(R.id.ll_rescuedtails_picture);
        stateView = (TextView) findViewById(R.id.tv_rescuedetails_diseasestate);

        describeLayout = (LinearLayout) findViewById(R.id.ll_rescuedetails_describe);
        symptomLayout = (LinearLayout) findViewById(R.id.ll_rescuedetails_symptom);
        handleResultView = (TextView) findViewById(R.id.tv_handle_result);
    }

    private void initData() {
        centerTitle.setText("详情");
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setOnClickListener(this);
        // The key must match the one RescueRecordActivity uses when it opens this screen; the
        // reads below need this record to be non-null.
        recordBean = (RescueListNewDateBean.DataBean.NearbyDtoListBean) getIntent().getSerializableExtra("RescueDetailsActivity");

        pictureItems = new ArrayList<>();
        // Three columns with a transparent selector, so a tapped cell shows no highlight.
        pictureGrid.setNumColumns(3);
        pictureGrid.setGravity(Gravity.CENTER);
        pictureGrid.setVerticalSpacing(5);
        pictureGrid.setHorizontalSpacing(10);
        pictureGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));


       // Type 3 shows the completed label in gray and type 2 the cancelled label in a red tone;
       // any other value leaves the view's text and color as laid out.
       if (recordBean.getManagerRescueType() == 3) {
           stateView.setText("完成救助");
           stateView.setTextColor(Color.parseColor("#808080"));
        }else if (recordBean.getManagerRescueType() == 2){
           stateView.setText("救助取消");
           stateView.setTextColor(Color.parseColor("#FF7875"));
        }
        diseaseView.setText(recordBean.getVisceraName()+"救助");
        // Gender "2" picks the woman avatar; "1" and any other value, including null, fall back to
        // the man avatar, because equals is called on the literal.
        if ("1".equals(recordBean.getGender())) {
            avatarView.setImageResource(R.mipmap.personal_man_new);
        } else if ("2".equals(recordBean.getGender())) {
            avatarView.setImageResource(R.mipmap.personal_woman_new);
        }else {
            avatarView.setImageResource(R.mipmap.personal_man_new);
        }
        if(!TextUtils.isEmpty(recordBean.getUserName())){
            // This condition is the same as length greater than six: a name of 8 characters shows
            // its first 6, while one of exactly 6 is shown whole.
            if (recordBean.getUserName().length() >= 6&&!(recordBean.getUserName().length()==6)) {
                userNameView.setText(recordBean.getUserName().substring(0,6));
            }else {
                userNameView.setText(recordBean.getUserName());
            }
        }
        // Same mapping as the avatar: only "2" gives the female label, and every other value shows
        // male.
        if ("1".equals(recordBean.getGender())) {
            genderView.setText("男");
        } else if ("2".equals(recordBean.getGender())) {
            genderView.setText("女");
        }else {
            genderView.setText("男");
        }
        // Non-positive values hide the row instead of showing a zero with its unit; age is only
        // ever hidden here and never set visible, unlike height and weight.
        if(recordBean.getAge()>0){
            ageView.setText(recordBean.getAge()+"岁");
        }else {
            ageView.setVisibility(View.GONE);
        }
        if(recordBean.getStature()>0){
            heightView.setVisibility(View.VISIBLE);
            heightView.setText(recordBean.getStature()+"cm");
        }else{
            heightView.setVisibility(View.GONE);
        }
        if(recordBean.getWeight()>0){
            weightView.setVisibility(View.VISIBLE);
            weightView.setText(recordBean.getWeight()+"kg");
        }else {
            weightView.setVisibility(View.GONE);
        }
        medicalHistoryView.setText(recordBean.getMedicalHistory());
        //救助开始时间
        earlyTimeView.setText(recordBean.getManagerRescueStartTime());
        //救助结束时间
        successTimeView.setText(recordBean.getManagerRescueEndTime());

        // Status 1, 2 and 3 each pick a symptom category text. Zero or a negative value hides the
        // whole symptom row, and a value above 3 keeps the row visible with its text unchanged.
        if (recordBean.getManagerRescueStatus() > 0){
            if (recordBean.getManagerRescueStatus() == 1){
                symptomView.setText("症状类别：症状较轻，风险解除");
            }else if (recordBean.getManagerRescueStatus() == 2){
                symptomView.setText("症状类别：症状严重，送往医院");
            }else if (recordBean.getManagerRescueStatus() == 3){
                symptomView.setText("症状类别：症状紧急，现场施救");
            }
        }else {
            symptomLayout.setVisibility(View.GONE);
        }

        // The rescue result fills the description row; a null or empty result hides that row.
        if (!TextUtils.isEmpty(recordBean.getManagerRescueResult())) {
            describeView.setText(recordBean.getManagerRescueResult());
        } else {
            describeLayout.setVisibility(View.GONE);
        }


        // For example, "a.jpg;b.jpg" gives two items with prePosition 0 and 1, and both carry the
        // record's fdsPath. With no pictures no adapter is set, so the click listener below has no
        // cells to fire on.
        if (!TextUtils.isEmpty(recordBean.getManagerRescuePicture())) {
            fdsPath = recordBean.getFdsPath();
            pictureUrls = recordBean.getManagerRescuePicture().split(";");
            for (int i = 0; i < pictureUrls.length; i++) {
                RescueRecordPictureBean pictureItem = new RescueRecordPictureBean();
                pictureItem.setImageUrl(pictureUrls[i]);
                pictureItem.setPrePosition(i);
                pictureItem.setFdsPath(recordBean.getFdsPath());
                pictureItems.add(pictureItem);
            }

            pictureAdapter = new RescuePictureAdapter(RescueDetailsActivity.this, pictureItems, R.layout.item_rescurecordpicture);
            pictureGrid.setAdapter(pictureAdapter);
        } else {
            pictureLayout.setVisibility(View.GONE);
        }

        // The handle-result header is shown when at least one of the three sections above
        // (symptom, description, pictures) is shown, using the same conditions they use.
        if (recordBean.getManagerRescueStatus() > 0 ||!TextUtils.isEmpty(recordBean.getManagerRescueResult())||!TextUtils.isEmpty(recordBean.getManagerRescuePicture())
                ) {
            handleResultView.setVisibility(View.VISIBLE);
        } else {
            handleResultView.setVisibility(View.GONE);
        }








        pictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes pictureUrls directly, since the adapter holds one item per
                // segment in the same order; an empty segment, as from "a;;b", is skipped.
                String url = pictureUrls[position];
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The preview URL is fdsPath followed by the segment; each tap makes a new info
                // object and keeps it in viewInfo for the builder below.
                viewInfo = new UserViewInfo(fdsPath + url);
                attachViewRect(view, viewInfo);
                GPreviewBuilder.from(RescueDetailsActivity.this)
                        .setSingleData(RescueDetailsActivity.this.viewInfo)
                        .setSingleFling(false)
                        .start();
            }
        });


    }

    /**
     * Holds the most recently tapped picture's URL and screen bounds for the preview.
     */
    private UserViewInfo viewInfo;//用于保存图片位置信息

    /**
     * Copies the view's visible rectangle, in screen coordinates, into the info so the preview can
     * open from the cell; with a null view the bounds are left unset.
     */
    private void attachViewRect(View view, UserViewInfo userViewInfo) {
        Rect r = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(r);
            userViewInfo.setBounds(r);
        }
    }


    @Override
    public void onDialogClick(DialogType dialogType, String buttonId, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IncludeTitle_iv_Left:
                //返回
                onBackPressed();
                break;
        }
    }


    /**
     * Pairs with onPageStart in onResume so the analytics SDK can time each visit to this page
     * under the same name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
}
