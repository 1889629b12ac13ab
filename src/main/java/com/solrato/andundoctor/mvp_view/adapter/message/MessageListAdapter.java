/*
 * Turns a consultation's message list into RecyclerView rows with swipe menus, one row per message
 * in the list given to the constructor. onBindViewHolder picks a row variant from each message's
 * speaker status (user on the left, doctor on the right, or a service-closed notice) and then from
 * its type (text, image, voice or health card), hiding the views of the other variants because
 * holders are reused. It decides whether to show a time label by comparing each message's
 * createTime with the one before it, and it draws a consultation header above the first row.
 * Clicks on the header, health card, voice bubbles and images reach onClick, which reads back URLs
 * and positions stored as view tags during binding and forwards them to the MessageActionListener.
 * setHealthInfo, setConsultInfo and setPlayingPosition only store fields, so their effect shows on
 * the next bind of each row.
 */
package com.solrato.andundoctor.mvp_view.adapter.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.solrato.andundoctor.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import constants.TimeConstants;
import listener.MessageActionListener;
import solrato.glide.GlideApp;
import solrato.log.TraceLog;
import solrato.mvp_entitybean.leavingamessage.UserLeavingAMessageBean;
import solrato.utilpackage.DisplayUtil;
import solrato.utilpackage.ScreenSize;
import solrato.view.roundavatar.CircleTransformation;
import solrato.view.roundcorner.RoundCornerImageView;

/**
 * 留言消息列表适配器
 */
public class MessageListAdapter extends SwipeMenuAdapter<MessageListAdapter.MessageViewHolder> implements View.OnClickListener {
    /**
     * Used during binding for Glide requests, drawable lookup and converting the screen size to
     * dp.
     */
    private Context context;
    /**
     * Created once from the context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up when rows
     * are next bound; getItemCount treats null as empty.
     */
    private List<UserLeavingAMessageBean.DataBean.UserMsgListBean> messages;
    //为1时显示用户的健康解读卡片
    private int healthFlag;
    /**
     * Receives every click and image-load callback and is called without a null check, so it must
     * be non-null before any row is clicked or any image message finishes loading.
     */
    private MessageActionListener listener;
    /**
     * Source of the health card's photo, name, sex, age, height, weight, history and title; it is
     * read only when a type-1 user message is bound while healthFlag is 1, so setHealthInfo must
     * run before such a bind.
     */
    private UserLeavingAMessageBean.DataBean.HealthInfoDetailBean healthInfo;
    //用户发起刚开始的文言
    private String consultTopic;
    //可点击的文本变色显示
    private boolean highlightFirst;
    //存储图片的前缀
    private String imageBaseUrl;
    //播放语音所在的位置
    private int playingPosition;
    //格式化字符串日期
    private SimpleDateFormat dateFormat ;
    //当前的时间
    private int currentYear;
    /**
     * Together with currentYear and currentDay, overwritten from the formatted current time on
     * every bind; only onBindViewHolder reads these fields.
     */
    private int currentMonth;
    private int currentDay;
    //消息发出的时间
    private int msgYear;
    /**
     * Together with msgYear and msgDay, parsed from the bound message's createTime on every bind,
     * using the fixed character offsets of the yyyy-MM-dd pattern.
     */
    private int msgMonth;
    private int msgDay;


    /**
     * The consultation topic can be replaced later by setConsultInfo; the image URL prefix, header
     * highlighting and health data stay at their defaults until setConsultInfo and setHealthInfo
     * are called.
     */
    public MessageListAdapter(Context context, List<UserLeavingAMessageBean.DataBean.UserMsgListBean> messages,String consultTopic , MessageActionListener listener) {
        // This pattern fixes the layout every createTime string must have: the substring offsets
        // in onBindViewHolder and both time-difference helpers depend on it.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.consultTopic = consultTopic;
        this.listener = listener;
    }

    /**
     * 计算两个时间是否相差不到一个小时
     */
    private boolean isWithinSameHour(String dateTimeString1, String dateTimeString2) {
        // Both arguments must match dateFormat's yyyy-MM-dd HH:mm:ss pattern; a ParseException is
        // only printed.
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dateFormat.parse(dateTimeString1);
            date2 = dateFormat.parse(dateTimeString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The difference is the second time minus the first, so a later second argument gives a
        // positive value.
        long timeDifferenceInMillis = date2.getTime() - date1.getTime();
        // Integer division truncates toward zero, so the result is true exactly when the two times
        // are less than one hour apart in either direction, regardless of clock-hour boundaries:
        // 10:50 and 11:10 are 20 minutes apart and pass, while 09:00 and 10:30 are 90 minutes
        // apart, giving hoursDifference 1, and fail.
        long daysDifference = timeDifferenceInMillis / TimeConstants.DAY_MILLIS;
        long hoursDifference = timeDifferenceInMillis % TimeConstants.DAY_MILLIS / TimeConstants.HOUR_MILLIS;
        return daysDifference == 0 && hoursDifference == 0;
    }

    /**
     * 计算两个时间是否相差不到一天
     */
    private boolean isWithinOneDay(String dateTimeString1, String dateTimeString2) {
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = dateFormat.parse(dateTimeString1);
            date2 = dateFormat.parse(dateTimeString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The subtraction and truncating divisions work as in isWithinSameHour.
        long timeDifferenceInMillis = date2.getTime() - date1.getTime();
        long daysDifference = timeDifferenceInMillis / TimeConstants.DAY_MILLIS;
        long hoursDifference = timeDifferenceInMillis %TimeConstants.DAY_MILLIS / TimeConstants.HOUR_MILLIS;
        // The remainder left after removing whole days is under one day, so hoursDifference is at
        // most 23 and only daysDifference decides the result: any two times less than 24 hours
        // apart return true. A message at 22:00 compared with the following midnight differs by 2
        // hours, daysDifference 0, so the result is true.
        return daysDifference == 0 && hoursDifference <= 24;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        // With a null root the inflater does not build layout parameters from a parent container
        // for the row's root element.
        return inflater.inflate(R.layout.item_leaving_messagelist, null);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView shows nothing instead of
        // failing.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Lollipop is required because Context.getDrawable(int), used for the voice animations, exists
     * only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Each branch below resets the visibility of every view it does not use, because this
        // holder may still show a different kind of message from an earlier bind.
        UserLeavingAMessageBean.DataBean.UserMsgListBean msg = messages.get(position);

        //显示Header
        if (position == 0) {
            // Only position 0 carries the header; all other positions hide it in the else branch
            // so a reused first-row holder does not keep it.
            holder.topLayout.setVisibility(View.VISIBLE);
            // The header shows the raw createTime, seconds included, unlike the shortened time
            // label further down.
            holder.firstTopTime.setText(msg.getCreateTime());
            // The header text is name + 为" + topic + "发起咨询, and the colour span offsets below
            // depend on exactly this layout.
            holder.firstTopName.setText(msg.getName() + "为\"" + consultTopic + "\"发起咨询");
            //整体字符串不变，其中一部分字符串变颜色
            int secondStart = msg.getName().length() + 1;
            // secondStart is the index of the opening quote, since the name takes indices 0 to n-1
            // and 为 sits at n. With name "Ann" and topic "Tea", secondStart is 4 and secondEnd is
            // 4 + 3 + 2 = 9, so indices 4 to 8 colour "Tea" together with both quotes.
            if (highlightFirst) {
                //开启标题点击变色和点击事件
                holder.topLayout.setOnClickListener(this);
                // The span is applied to the text read back after trimming, so the offsets match
                // only when the name has no leading whitespace.
                String topName = holder.firstTopName.getText().toString().trim();
                int secondEnd = secondStart + consultTopic.length() + 2;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(topName);
                // SPAN_EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the span's end
                // but not at its start.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0A86F9")), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.firstTopName.setText(spannableStringBuilder);
            }else{
                // Without the highlight flag the header text is plain grey and this branch
                // attaches no click listener, so header clicks do not reach onTopClick.
                holder.firstTopName.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        // Formatting now with the same pattern lets the same substring offsets give year (0 to 4),
        // month (5 to 7) and day (8 to 10).
        String today = dateFormat.format(new Date());

        currentYear = Integer.parseInt(today.substring(0, 4));
        currentMonth = Integer.parseInt(today.substring(5, 7));
        currentDay = Integer.parseInt(today.substring(8, 10));
        String msgTime = msg.getCreateTime();
        // Dropping the last three characters removes ":ss", so msgTime becomes yyyy-MM-dd HH:mm
        // and substring(11) yields HH:mm; a createTime ending in 14:30:15 is shown as 14:30.
        msgTime = msgTime.substring(0, msgTime.length() - 3);
        msgYear = Integer.parseInt(msgTime.substring(0, 4));
        msgMonth = Integer.parseInt(msgTime.substring(5, 7));
        msgDay = Integer.parseInt(msgTime.substring(8, 10));
        //显示时间
        if (position == 0) {
            //第一条消息隐藏时间
            holder.timeText.setVisibility(View.GONE);
            // The label text is still computed for the first row even though its label is hidden.
            // Today's messages show HH:mm; otherwise isWithinOneDay compares the message with
            // today's midnight, built from the integer fields so months and days below 10 carry no
            // leading zero, and a result of true adds the 昨天 prefix.
            if (msgYear == currentYear && msgMonth == currentMonth && msgDay == currentDay) {
                //是今天的就显示时分
                holder.timeText.setText(msgTime.substring(11));
            } else if (isWithinOneDay(msg.getCreateTime(), currentYear + "-" + currentMonth + "-" + currentDay + " 00:00:00")) {
                //不是今天，数据也在一天内，肯定是昨天
                holder.timeText.setText("昨天 " + msgTime.substring(11));
            } else {
                // Messages older than that show the full date and time without seconds.
                holder.timeText.setText(msgTime);
            }
        } else {
            //如果时间间隔在一个小时内
            if (isWithinSameHour(messages.get(position - 1).getCreateTime(), msg.getCreateTime())) {
                // A message less than an hour from the previous one shares that message's label,
                // so its own label is hidden.
                holder.timeText.setVisibility(View.GONE);
            } else {
                // A gap of an hour or more shows the label, formatted by the same today, 昨天 and
                // full-date rules as the first row.
                holder.timeText.setVisibility(View.VISIBLE);
                if (msgYear == currentYear && msgMonth == currentMonth && msgDay == currentDay) {
                    //是今天的就显示时分
                    holder.timeText.setText(msgTime.substring(11));
                } else if (isWithinOneDay(msg.getCreateTime(), currentYear + "-" + currentMonth + "-" + currentDay + " 00:00:00")) {
                    //不是今天，数据也在一天内，肯定是昨天
                    holder.timeText.setText("昨天 " + msgTime.substring(11));
                } else {
                    holder.timeText.setText(msgTime);
                }
            }
        }
        //解决重新加载的问题
        Glide.with(context).clear(holder.userHeadImg);
        // Together with the Glide clear call, removing the drawable keeps an avatar requested for
        // an earlier message from appearing in this reused row.
        holder.userHeadImg.setImageDrawable(null);
        // spokesmanStatus picks the row variant: 0 shows the user bubble, 2 the service-closed
        // notice and 1 the doctor bubble. Any other value changes none of the three layouts.
        if (msg.getSpokesmanStatus() == 0) {
            //表示是用户发出的消息
            holder.userMessLayout.setVisibility(View.VISIBLE);
            holder.doctorMessLayout.setVisibility(View.GONE);
            holder.serviceClosedLayout.setVisibility(View.GONE);
            // A non-empty photo URL is loaded as a circle with the male placeholder, and the
            // background is reset to 0 so a default avatar set as background for an earlier
            // message does not show behind it. Without a photo, sex "2" gets the female default
            // and "1" or any other value the male one, set as background rather than as image.
            if (!TextUtils.isEmpty(msg.getPhoto())) {
                //显示用户的圆形头像
                holder.userHeadImg.setBackgroundResource(0);
                RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
                ((RequestBuilder<Drawable>) Glide.with(context).load(msg.getPhoto())
                        .apply(options).placeholder(R.mipmap.personal_man_new))
                        .into(holder.userHeadImg);
            } else if ("1".equals(msg.getSex())) {
                holder.userHeadImg.setBackgroundResource(R.mipmap.personal_man_new);
            } else if ("2".equals(msg.getSex())) {
                holder.userHeadImg.setBackgroundResource(R.mipmap.personal_woman_new);
            } else {
                holder.userHeadImg.setBackgroundResource(R.mipmap.personal_man_new);
            }

            /**
             * 用户消息类型：0、文本消息。1、健康解读信息。3、图片。4、音频
             */
            if (msg.getType() == 1 && healthFlag == 1) {
                //用户用来首次聊天携带的健康解读消息
                holder.userMsgText.setVisibility(View.GONE);
                //卡片标题中文言
                holder.healthAnalysisLayout.setVisibility(View.VISIBLE);
                // Card clicks go to onClick, which matches the card layout's ID and calls
                // onHealthAnalysisClick.
                holder.healthAnalysisLayout.setOnClickListener(this);
                holder.leftVoiceLayout.setVisibility(View.GONE);
                holder.leftImageMessage.setVisibility(View.GONE);
                holder.leftTriangleImage.setVisibility(View.VISIBLE);
                // Every field on the card comes from healthInfo rather than from the message
                // itself.
                RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
                ((RequestBuilder<Drawable>) Glide.with(context).load(healthInfo.getPhoto())
                        .apply(options).placeholder(R.mipmap.personal_man_new))
                        .into(holder.healthImage);

                holder.healthName.setText(healthInfo.getWearUserName());
                // Any sex value other than 1 is shown as 女.
                if (healthInfo.getSex() == 1) {
                    holder.healthGender.setText("男");

                } else {
                    holder.healthGender.setText("女");

                }
                // Age, height and weight are joined to their unit suffixes as returned, giving
                // text such as 30岁, 175cm and 70kg.
                holder.healthAge.setText(healthInfo.getAge() + "岁");
                holder.healthHeight.setText(healthInfo.getHeight() + "cm");
                holder.healthWeight.setText(healthInfo.getWeight() + "kg");
                holder.healthMedicalHistory.setText("病史：" + healthInfo.getMedicineHistory());
                holder.healthAnalysisText.setText(healthInfo.getHealthTitle());
                TraceLog.debug("卡片标题：" + healthInfo.getHealthTitle());
            } else if (msg.getType() == 4) {
                holder.userMsgText.setVisibility(View.GONE);
                holder.healthAnalysisLayout.setVisibility(View.GONE);

                holder.leftVoiceLayout.setVisibility(View.VISIBLE);
                // onClick later reads the URL and position tags stored on this layout below.
                holder.leftVoiceLayout.setOnClickListener(this);


                holder.leftImageMessage.setVisibility(View.GONE);

                holder.leftTriangleImage.setVisibility(View.VISIBLE);
                //语音消息
                String content = msg.getContent();
                TraceLog.debug("content:" + content);
                //获取语音链接地址
                String voiceUrl = content.substring(0, content.indexOf(","));
                // content must have the form url,millis: the URL is everything before the first
                // comma, and both tags let onClick report the tapped bubble's URL and adapter
                // position without looking the message up again.
                holder.leftVoiceLayout.setTag(R.id.animation_left_item_click, voiceUrl);
                holder.leftVoiceLayout.setTag(R.id.animation_left_item_position, position);
                // The duration is everything after the first comma, in milliseconds; the
                // truncating division below turns 4500 ms into 4 seconds for both the label and
                // the width.
                long l = Long.parseLong(content.substring(content.indexOf(",") + 1));
                //语音的解析语音时长回来是毫秒
                int i1 = (int) (l / 1000);
                //通过代码设置语音布局的宽：每秒占屏幕dp值的1/60，另加180
                ViewGroup.LayoutParams layoutParams = holder.leftVoiceLayout.getLayoutParams();
                // Width grows linearly with duration: the screen height is converted to dp,
                // divided by 60 with integer division, multiplied by the seconds and offset by
                // 180. On a screen 720 dp tall a 5-second clip gets 720 / 60 * 5 + 180 = 240,
                // written straight into layoutParams.width, which the layout reads as pixels.
                int height = ScreenSize.getScreenHeight(context);
                int i = DisplayUtil.px2dp(context, height);
                TraceLog.debug("屏幕宽转为dp为：" + i);
                layoutParams.width = i / 60 * i1 + 180;
                TraceLog.debug("秒数：" + i1 + "设置的宽：" + layoutParams.width);
                holder.leftVoiceLayout.setLayoutParams(layoutParams);
                // The label shows whole seconds followed by a double quote mark, such as 5".
                holder.leftVoiceDuration.setText(i1 + "\"");
                //解决重新加载的问题
                holder.leftVoiceAnimImage.clearAnimation();
                // The animation is looked up on each bind and runs only when this row is
                // playingPosition and the message's play flag is set, so the caller must update
                // both and rebind the row to start or stop it; every other row gets a stopped
                // animation.
                AnimationDrawable voiceAnim = (AnimationDrawable) context.getDrawable(R.drawable.anim_voice_left_animation);
                if (position == playingPosition) {
                    //如果是正在播放的，就继续播放动画
                    if (msg.isPlay()) {
                        voiceAnim.start();
                    } else {
                        voiceAnim.stop();
                    }
                } else {
                    voiceAnim.stop();
                }
                holder.leftVoiceAnimImage.setImageDrawable(voiceAnim);

            } else if (msg.getType() == 3) {
                //图片消息
                holder.userMsgText.setVisibility(View.GONE);
                holder.healthAnalysisLayout.setVisibility(View.GONE);
                holder.leftVoiceLayout.setVisibility(View.GONE);
                holder.leftImageMessage.setVisibility(View.VISIBLE);
                holder.leftImageMessage.setOnClickListener(this);
                // The tag holds the full image URL; it marks which image this holder currently
                // expects and is also what onClick passes to onImageClick.
                holder.leftImageMessage.setTag(R.id.animation_left_item_roundimageview, imageBaseUrl + msg.getContent());
                holder.leftImageMessage.setTag(R.id.animation_left_item_position_roundimageview, position);
                // INVISIBLE rather than GONE hides the triangle next to image bubbles while
                // keeping its space in the layout.
                holder.leftTriangleImage.setVisibility(View.INVISIBLE);

                // The image is first fetched at full size as a bitmap only to read its
                // proportions; the sized copy shown in the bubble is requested inside the
                // callback.
                GlideApp.with(context)
                        .asBitmap()
                        .load(imageBaseUrl + msg.getContent())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // By the time the bitmap arrives the holder may have been rebound
                                // to another message; when its tag no longer matches this URL the
                                // result is dropped so the wrong row is not resized or filled.
                                if (!(imageBaseUrl + msg.getContent()).equals(holder.leftImageMessage.getTag(R.id.animation_left_item_roundimageview))) {
                                    return;
                                }

                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                // The three comparisons cover every bitmap. Square images get a
                                // 270 by 270 frame and request a 135 by 135 fill-cropped copy
                                // through the resize query appended to the URL.
                                if (width == height) {
                                    ViewGroup.LayoutParams layoutParams = holder.leftImageMessage.getLayoutParams();
                                    layoutParams.width = 270;
                                    layoutParams.height = 270;
                                    holder.leftImageMessage.setLayoutParams(layoutParams);
                                    GlideApp.with(context)
                                            .load(imageBaseUrl + msg.getContent() + "?x-oss-process=image/resize,m_fill,h_135,w_135")
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载失败");
                                                    // Returning false lets Glide carry on with its usual
                                                    // failure handling for the target.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载成功");
                                                    // onImageLoaded fires once the sized copy is ready,
                                                    // after the row's frame size has already been
                                                    // changed.
                                                    listener.onImageLoaded();
                                                    // Returning false lets Glide still put the drawable
                                                    // into the view.
                                                    return false;
                                                }
                                            })
                                            .into(holder.leftImageMessage);
                                } else if (width > height) {
                                    ViewGroup.LayoutParams layoutParams = holder.leftImageMessage.getLayoutParams();
                                    layoutParams.width = 270;
                                    layoutParams.height = 200;
                                    holder.leftImageMessage.setLayoutParams(layoutParams);
                                    GlideApp.with(context)
                                            .load(imageBaseUrl + msg.getContent() + "?x-oss-process=image/resize,m_fill,h_200,w_270")
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载失败");
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载成功");
                                                    listener.onImageLoaded();
                                                    return false;
                                                }
                                            })
                                            .into(holder.leftImageMessage);
                                } else if (width < height) {
                                    ViewGroup.LayoutParams layoutParams = holder.leftImageMessage.getLayoutParams();
                                    layoutParams.width = 200;
                                    layoutParams.height = 270;
                                    holder.leftImageMessage.setLayoutParams(layoutParams);
                                    GlideApp.with(context)
                                            .load(imageBaseUrl + msg.getContent() + "?x-oss-process=image/resize,m_fill,h_270,w_200")
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载失败");
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载成功");
                                                    listener.onImageLoaded();
                                                    return false;
                                                }
                                            })
                                            .into(holder.leftImageMessage);
                                }
                            }
                        });
            } else if (msg.getType() == 0) {
                //文本消息
                holder.userMsgText.setVisibility(View.VISIBLE);
                holder.healthAnalysisLayout.setVisibility(View.GONE);
                holder.leftVoiceLayout.setVisibility(View.GONE);
                holder.leftImageMessage.setVisibility(View.GONE);
                holder.leftTriangleImage.setVisibility(View.VISIBLE);
                holder.userMsgText.setText(msg.getContent());
            } else {
                // Any other user message type, including a type-1 message while healthFlag is not
                // 1, hides the whole row body, leaving only the time label and, on the first row,
                // the header.
                TraceLog.debug("--------------解除绑定的情况，左边不显示");
                holder.userMessLayout.setVisibility(View.GONE);
                holder.doctorMessLayout.setVisibility(View.GONE);
                holder.serviceClosedLayout.setVisibility(View.GONE);
            }
        } else if (msg.getSpokesmanStatus() == 2) {
            //表示服务已关闭
            holder.userMessLayout.setVisibility(View.GONE);
            holder.doctorMessLayout.setVisibility(View.GONE);
            holder.serviceClosedLayout.setVisibility(View.VISIBLE);
            // The notice text is the message content itself.
            holder.serviceClosedText.setText(msg.getContent());
        } else if (msg.getSpokesmanStatus() == 1) {
            //医生发出的消息
            holder.userMessLayout.setVisibility(View.GONE);
            holder.doctorMessLayout.setVisibility(View.VISIBLE);
            holder.serviceClosedLayout.setVisibility(View.GONE);
            // The doctor avatar is always requested through Glide with the doctor placeholder;
            // unlike the user side there is no sex-based default avatar.
            RequestOptions options = RequestOptions.bitmapTransform(new CircleTransformation());
            ((RequestBuilder<Drawable>) Glide.with(context).load(msg.getPhoto())
                    .apply(options).placeholder(R.mipmap.default_doctoiconr))
                    .into(holder.doctorHeadImg);
            // Doctor bubbles mirror the user ones on the right side, using the right-side views,
            // tag keys and animation drawable; there is no health-card case here.
            if (msg.getType() == 4) {
                holder.doctorMsgText.setVisibility(View.GONE);
                holder.rightVoiceLayout.setVisibility(View.VISIBLE);
                holder.rightVoiceLayout.setOnClickListener(this);
                holder.rightImageMessage.setVisibility(View.GONE);
                holder.doctorTriangleImage.setVisibility(View.VISIBLE);
                //语音消息
                String content = msg.getContent();
                TraceLog.debug("content:" + content);
                //获取语音链接地址
                String voiceUrl = content.substring(0, content.indexOf(","));
                // The right-side tag keys differ from the left side's; onClick tells the two
                // bubbles apart by view ID and then reads the matching keys.
                holder.rightVoiceLayout.setTag(R.id.animation_item_click, voiceUrl);
                holder.rightVoiceLayout.setTag(R.id.animation_item_position, position);
                long l = Long.parseLong(content.substring(content.indexOf(",") + 1));
                //语音的解析语音时长回来是毫秒

                int i1 = (int) (l / 1000);
                //通过代码设置语音布局的宽：每秒占屏幕dp值的1/60，另加180
                ViewGroup.LayoutParams layoutParams = holder.rightVoiceLayout.getLayoutParams();
                int height = ScreenSize.getScreenHeight(context);
                int i = DisplayUtil.px2dp(context, height);
                TraceLog.debug("屏幕宽转为dp为：" + i);
                // Same width rule as the user side: screen height in dp divided by 60, times the
                // seconds, plus 180.
                layoutParams.width = i / 60 * i1 + 180;
                TraceLog.debug("秒数：" + i1 + "设置的宽：" + layoutParams.width);
                holder.rightVoiceLayout.setLayoutParams(layoutParams);
                holder.rightVoiceDuration.setText(i1 + "\"");

                //解决重新加载的问题
                holder.rightVoiceAnimImage.clearAnimation();
                AnimationDrawable voiceAnim = (AnimationDrawable) context.getDrawable(R.drawable.anim_voice_animation);
                // As on the left, only the row at playingPosition whose message is marked as
                // playing gets a running animation.
                if (position == playingPosition) {
                    //如果是正在播放的，就继续播放动画
                    if (msg.isPlay()) {
                        voiceAnim.start();
                    } else {
                        voiceAnim.stop();
                    }
                } else {
                    voiceAnim.stop();
                }
                holder.rightVoiceAnimImage.setImageDrawable(voiceAnim);
            } else if (msg.getType() == 3) {
                //图片消息
                holder.doctorMsgText.setVisibility(View.GONE);
                holder.rightVoiceLayout.setVisibility(View.GONE);
                holder.rightImageMessage.setVisibility(View.VISIBLE);
                holder.rightImageMessage.setOnClickListener(this);
                // The tags mirror the left image bubble under the right-side keys.
                holder.rightImageMessage.setTag(R.id.animation_item_roundimageview, imageBaseUrl + msg.getContent());
                holder.rightImageMessage.setTag(R.id.animation_item_roundimageview_position, position);
                holder.doctorTriangleImage.setVisibility(View.INVISIBLE);


                GlideApp.with(context)
                        .asBitmap()
                        .load(imageBaseUrl + msg.getContent())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                // Same stale-result guard as on the left: a rebound holder carries
                                // a different URL tag, so this bitmap is ignored.
                                if (!(imageBaseUrl + msg.getContent()).equals(holder.rightImageMessage.getTag(R.id.animation_item_roundimageview))) {
                                    return;
                                }

                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                TraceLog.debug("图片宽：" + width + "---高：" + height);
                                // The frame sizes and resize queries match the user side: 270 by
                                // 270 for square, 270 by 200 for landscape and 200 by 270 for
                                // portrait images.
                                if (width == height) {
                                    ViewGroup.LayoutParams layoutParams = holder.rightImageMessage.getLayoutParams();
                                    layoutParams.width = 270;
                                    layoutParams.height = 270;
                                    holder.rightImageMessage.setLayoutParams(layoutParams);
                                    GlideApp.with(context)
                                            .load(imageBaseUrl + msg.getContent() + "?x-oss-process=image/resize,m_fill,h_135,w_135")
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载失败");
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                    TraceLog.debug("图片加载成功");
                                                    listener.onImageLoaded();
                                                    return false;
                                                }
                                            })
                                            .into(holder.rightImageMessage);
                                } else if (width > height) {
                                    ViewGroup.LayoutParams layoutParams = holder.rightImageMessage.getLayoutParams();
                                    layoutParams.width = 270;
                                    layoutParams.height = 200;
                                    holder.rightImageMessage.setLayoutParams(layoutParams);
                                    GlideApp.with(context).load(imageBaseUrl + msg.getContent() + "?x-oss-process=image/resize,m_fill,h_200,w_270").listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            TraceLog.debug("图片加载失败");
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            TraceLog.debug("图片加载成功");
                                            listener.onImageLoaded();
                                            return false;
                                        }
                                    }).into(holder.rightImageMessage);
                                } else if (width < height) {
                                    ViewGroup.LayoutParams layoutParams = holder.rightImageMessage.getLayoutParams();
                                    layoutParams.width = 200;
                                    layoutParams.height = 270;
                                    holder.rightImageMessage.setLayoutParams(layoutParams);
                                    GlideApp.with(context).load(imageBaseUrl + msg.getContent() + "?x-oss-process=image/resize,m_fill,h_270,w_200").listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            TraceLog.debug("图片加载失败");
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            TraceLog.debug("图片加载成功");
                                            listener.onImageLoaded();
                                            return false;
                                        }
                                    }).into(holder.rightImageMessage);
                                }
                            }
                        });
            } else if (msg.getType() == 0 || msg.getType() == 5) {
                //文本消息
                holder.doctorMsgText.setVisibility(View.VISIBLE);
                // Types 0 and 5 are both shown as plain text on the doctor side; other doctor
                // types change none of the inner views.
                holder.rightVoiceLayout.setVisibility(View.GONE);
                holder.rightImageMessage.setVisibility(View.GONE);
                holder.doctorMsgText.setText(msg.getContent());
                holder.doctorTriangleImage.setVisibility(View.VISIBLE);
            }
        }

        // Only the last row shows the bottom spacer; every other position hides it, since a holder
        // bound as the last row may later be reused at another position.
        if (position == (messages.size() - 1)) {
            holder.lastItemBottom.setVisibility(View.VISIBLE);
        } else {
            holder.lastItemBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public MessageViewHolder onCompatCreateViewHolder(View view, int i) {
        // Builds the holder around the view it receives, so all child lookups happen once per
        // holder rather than on every bind.
        return new MessageViewHolder(view);
    }

    /**
     * Caches each child view of the row layout; one holder serves every message kind, and binding
     * hides the views that the current message does not use.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView timeText;
        public RelativeLayout userMessLayout;
        public ImageView userHeadImg;
        public TextView userMsgText;
        public RelativeLayout doctorMessLayout;
        public ImageView doctorHeadImg;
        public TextView doctorMsgText;
        public View lastItemBottom;

        private LinearLayout topLayout;
        private TextView firstTopTime;
        private TextView firstTopName;
        //服务已结束的提示语
        private RelativeLayout serviceClosedLayout;
        private RelativeLayout healthAnalysisLayout;
        private TextView serviceClosedText;
        private ImageView healthImage;
        private TextView healthName;
        private TextView healthGender;
        private TextView healthAge;
        private TextView healthHeight;
        private TextView healthWeight;
        private TextView healthMedicalHistory;
        private TextView healthAnalysisText;
        private RelativeLayout rightVoiceLayout;
        private ImageView rightVoiceAnimImage;
        private TextView rightVoiceDuration;
        private RoundCornerImageView rightImageMessage;
        private ImageView doctorTriangleImage;
        private RelativeLayout leftVoiceLayout;
        private ImageView leftVoiceAnimImage;
        private TextView leftVoiceDuration;
        private RoundCornerImageView leftImageMessage;
        private ImageView leftTriangleImage;

        /**
         * Every lookup depends on the IDs in item_leaving_messagelist; findViewById returns null
         * for an ID the inflated row does not contain.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            timeText = (TextView) itemView.findViewById(R.id.tv_msg_time);
            userMessLayout = (RelativeLayout) itemView.findViewById(R.id.rel_userMess);
            userHeadImg = (ImageView) itemView.findViewById(R.id.iv_user_headImg);
            userMsgText = (TextView) itemView.findViewById(R.id.tv_user_msg);
            doctorMessLayout = (RelativeLayout) itemView.findViewById(R.id.rel_doctorMess);
            doctorHeadImg = (ImageView) itemView.findViewById(R.id.iv_doctor_headImg);
            doctorMsgText = (TextView) itemView.findViewById(R.id.tv_doctor_msg);
            lastItemBottom = (View) itemView.findViewById(R.id.view_lastItemBottom);
            //第一条
            topLayout = itemView.findViewById(R.id.ll_leaving_item_top);
            firstTopTime = itemView.findViewById(R.id.first_position_top_time);
            firstTopName = itemView.findViewById(R.id.first_position_top_nmae);

            serviceClosedLayout = itemView.findViewById(R.id.rel_service_closed);

            healthAnalysisLayout = itemView.findViewById(R.id.rel_health_analysis);
            serviceClosedText = itemView.findViewById(R.id.tv_service_closed);
            healthImage = itemView.findViewById(R.id.iv_health_image);
            healthName = itemView.findViewById(R.id.tv_health_name);
            healthGender = itemView.findViewById(R.id.tv_health_gender);
            healthAge = itemView.findViewById(R.id.tv_health_age);
            healthHeight = itemView.findViewById(R.id.tv_health_height);
            healthWeight = itemView.findViewById(R.id.tv_health_weight);
            healthMedicalHistory = itemView.findViewById(R.id.tv_health_medical_history);
            healthAnalysisText = itemView.findViewById(R.id.tv_health_analysis);
            //语音
            rightVoiceLayout = itemView.findViewById(R.id.rel_right_voice_message);
            rightVoiceAnimImage = itemView.findViewById(R.id.iv_right_voice_animation);
            rightVoiceDuration = itemView.findViewById(R.id.tv_right_voice_duration);
            rightImageMessage = itemView.findViewById(R.id.round_right_image_message);
            doctorTriangleImage = itemView.findViewById(R.id.iv_triangle_doctor);

            //user左边的
            leftVoiceLayout = itemView.findViewById(R.id.rel_left_voice_message);
            leftVoiceAnimImage = itemView.findViewById(R.id.iv_left_voice_animation);
            leftVoiceDuration = itemView.findViewById(R.id.tv_left_voice_duration);
            leftImageMessage = itemView.findViewById(R.id.round_left_image_message);
            leftTriangleImage = itemView.findViewById(R.id.iv_triangle);
        }
    }

    /**
     * 设置信息详情实体类与健康解读标识码
     *
     * @param healthData 信息详情实体类
     * @param flag       健康解读标识码
     */
    public void setHealthInfo(UserLeavingAMessageBean.DataBean.HealthInfoDetailBean healthData, int flag) {
        // Only stores the values for later binds; a flag of 1 enables the health card for type-1
        // user messages, and visible rows change only after they are rebound.
        this.healthInfo = healthData;
        this.healthFlag = flag;
    }


    /**
     * Replaces the topic given to the constructor, turns header colouring and header clicks on or
     * off, and sets the prefix that is joined directly to image message content, with no separator
     * added, to build image URLs.
     */
    public void setConsultInfo(String name, boolean canClick, String baseUrl) {
        consultTopic = name;
        highlightFirst = canClick;
        this.imageBaseUrl = baseUrl;
        TraceLog.debug("---------------------------------" + consultTopic);
    }

    //播放语音所在的位置
    public void setPlayingPosition(int position) {
        // Compared with each bound position to decide which voice animation runs; until this is
        // called the value is 0, the first row.
        playingPosition = position;
    }

    /**
     * A single listener serves every clickable view in every row: it branches on the view's ID and
     * reads the URL and position tags stored during binding, so a view only reports clicks
     * correctly after a bind has set both tags. The (int) casts unbox the Integer position tags.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_leaving_item_top) {
            // Header clicks arrive only when highlightFirst was true at bind time, because only
            // then is the listener attached.
            listener.onTopClick();
        } else if (view.getId() == R.id.rel_health_analysis) {
            //点击健康解读卡片
            listener.onHealthAnalysisClick();
        } else if (view.getId() == R.id.rel_right_voice_message) {
            String itemClick = (String) view.getTag(R.id.animation_item_click);
            int itemPosition = (int) view.getTag(R.id.animation_item_position);
            listener.onVoiceClick(itemPosition, itemClick);
        } else if (view.getId() == R.id.round_right_image_message) {
            String itemClick = (String) view.getTag(R.id.animation_item_roundimageview);
            int itemPosition = (int) view.getTag(R.id.animation_item_roundimageview_position);
            // The tapped view is handed on as an ImageView together with the image URL and
            // position.
            listener.onImageClick((ImageView) view, itemClick, itemPosition);
        }  else if (view.getId() == R.id.rel_left_voice_message) {
            String itemClick = (String) view.getTag(R.id.animation_left_item_click);
            int itemPosition = (int) view.getTag(R.id.animation_left_item_position);
            // Left and right voice clicks reach the same onVoiceClick callback; only the tag keys
            // read here differ.
            listener.onVoiceClick(itemPosition, itemClick);
        } else if (view.getId() == R.id.round_left_image_message) {
            String itemClick = (String) view.getTag(R.id.animation_left_item_roundimageview);
            int itemPosition = (int) view.getTag(R.id.animation_left_item_position_roundimageview);
            listener.onImageClick((ImageView) view, itemClick, itemPosition);
        }
    }
}
