package listener;

import android.widget.ImageView;

/**
 * 留言详情列表条目的点击与加载回调（MessageListAdapter -> 留言详情界面）
 */
public interface MessageActionListener {

    //点击顶部咨询发起人
    void onTopClick();

    //点击健康解读卡片
    void onHealthAnalysisClick();

    //点击语音消息
    void onVoiceClick(int position, String voicePath);

    //点击图片消息
    void onImageClick(ImageView imageView, String imageUrl, int position);

    //图片加载完成（条目高度变化）
    void onImageLoaded();
}
