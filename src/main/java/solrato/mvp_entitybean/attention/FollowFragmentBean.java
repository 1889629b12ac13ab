/*
 * Holds the reply for the follow page's top level. Besides code and message, DataBean carries two
 * badge counts and a list of AttentionGroupBean, one per group with its id, name, sort value and
 * member count. Each level is Serializable. Unset counts read 0 and an unset group list is null.
 */
package solrato.mvp_entitybean.attention;

import java.io.Serializable;
import java.util.List;

/**
 * 关注页一级界面（分组）
 */
public class FollowFragmentBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int countAttention; // 关注申请数量
        private int countTask; // 我的任务数量
        /**
         * The list keeps the order it was given in, and nothing here reorders it by sort, so
         * callers that need sort order must sort it themselves.
         */
        private List<AttentionGroupBean> attentionGroup;

        public int getCountAttention() {
            return countAttention;
        }

        public void setCountAttention(int countAttention) {
            this.countAttention = countAttention;
        }

        public int getCountTask() {
            return countTask;
        }

        public void setCountTask(int countTask) {
            this.countTask = countTask;
        }

        public List<AttentionGroupBean> getAttentionGroup() {
            return attentionGroup;
        }

        public void setAttentionGroup(List<AttentionGroupBean> attentionGroup) {
            this.attentionGroup = attentionGroup;
        }

        public static class AttentionGroupBean implements Serializable {
            private int id; // 分组id
            private String name; // 分组名称
            /**
             * sort defaults to 0, so a group without it ties with any group whose sort is 0.
             */
            private int sort;
            /**
             * userCount is a stored number and is not counted from any member list, so it is only
             * as current as the reply.
             */
            private int userCount; // 组内人数

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }
        }
    }
}
