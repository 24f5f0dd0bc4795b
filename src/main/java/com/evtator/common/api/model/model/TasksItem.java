/*
 * Holds one task's data as public fields with getter and setter pairs, plus a few derived checks
 * and key builders. isCountTask and isCountTimeTask test whether a count or time condition is set.
 * isTimerCountDown decides from the finish status and cooldown whether a timer is still running.
 * getTimeTaskKey and getYestodayTimeTaskKey build strings that identify a user, task and day.
 * Items can be chained through nextHeapTask, and because the class is Serializable, serializing
 * one item also writes every item reachable through that link.
 */
package com.evtator.common.api.model.model;

import app.util.DateUtils;
import app.util.UserSession;
import ads.common.text.key.KeyBuilder;

import java.io.Serializable;

public class TasksItem implements Serializable {
    public String amt;             //金额
    public String background;      //配置的背景链接
    public int calorie;            //卡路里数量
    /**
     * Boxed so it can stay null when no count condition is given; isCountTask treats null and any
     * value up to zero alike as no condition.
     */
    public Integer condition;      //完成条件数量
    /**
     * Boxed for the same reason as condition; isCountTimeTask applies the same null-or-positive
     * test to it.
     */
    public Integer conditionTime;  //完成条件时间
    public int coolDownTime;       // 倒计时时间秒为单位
    public int count;              //完成数量
    public String currentTips;
    public String displayAmt;      //格式化后的通用数值单位数量
    public String displayIncentive;
    public String displayPf;       //格式化后的金额
    public String energyName;      //能量名称
    /**
     * Starts at 1, the only value for which isTimerCountDown looks at the cooldown arithmetic; any
     * other status makes that method return true.
     */
    public int finishStatus = 1;         //任务的完成状态
    public long finishTime;        //任务完成时间
    public int group;              //任务组
    public String groupCode;       //群组code
    public String guide;           //引导
    public int guideColor;         //字体色
    public int guideDisplay;       //是否显示
    public int heap;               // 是否是堆中任务
    public int heapIndex;          // 堆中序号
    public int heapSize;           // 堆中数量
    public int homeDisplay;        //首页是否下发
    public int homeIndex;          //首页顺序
    public String href;
    public String icon;            //图标
    public long id;                //任务id
    public int index;              //任务序号
    public boolean isBottom;
    public int joined;
    public int lastIntervalTime;
    public int localResIcon;
    public String name;            //名称
    /**
     * A reference to another item, so a chain of these can be walked from its first item; a null
     * value ends the chain.
     */
    public TasksItem nextHeapTask; // 堆中下一个任务
    public String pf;              //现金收益
    public String pfAd;
    public int remainingTime;      //剩余时间
    public String ruleUrl;         //规则
    public int sort;               //排序序号
    public long startTime;         //开始时间
    public String summary;         //描述
    public int timeInterval;
    public int timeIntervalEnd;
    public int timeIntervalStart;
    public int timesDaily;         //每日做的次数
    public String tips;            //提示
    public int type;               //类型

    public TasksItem() {
    }

    public String getAmt() {
        return amt;
    }

    public String getBackground() {
        return background;
    }

    public int getCalorie() {
        return calorie;
    }

    /**
     * Unboxes the Integer field, so this throws NullPointerException while condition is null;
     * check isCountTask first when the value may be missing.
     */
    public int getCondition() {
        return condition;
    }

    /**
     * Unboxes conditionTime the same way and throws NullPointerException while it is null;
     * isCountTimeTask is the null-checked test.
     */
    public int getConditionTime() {
        return conditionTime;
    }

    public int getCoolDownTime() {
        return coolDownTime;
    }

    public int getCount() {
        return count;
    }

    public String getCurrentTips() {
        return currentTips;
    }

    public String getDisplayAmt() {
        return displayAmt;
    }

    public String getDisplayIncentive() {
        return displayIncentive;
    }

    public String getDisplayPf() {
        return displayPf;
    }

    public String getEnergyName() {
        return energyName;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public int getGroup() {
        return group;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGuide() {
        return guide;
    }

    public int getGuideColor() {
        return guideColor;
    }

    public int getGuideDisplay() {
        return guideDisplay;
    }

    public int getHeap() {
        return heap;
    }

    public int getHeapIndex() {
        return heapIndex;
    }

    public int getHeapSize() {
        return heapSize;
    }

    public int getHomeDisplay() {
        return homeDisplay;
    }

    public int getHomeIndex() {
        return homeIndex;
    }

    public String getHref() {
        return href;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getJoined() {
        return joined;
    }

    public int getLastIntervalTime() {
        return lastIntervalTime;
    }

    public int getLocalResIcon() {
        return localResIcon;
    }

    public String getName() {
        return name;
    }

    public TasksItem getNextHeapTask() {
        return nextHeapTask;
    }

    public String getPf() {
        return pf;
    }

    public String getPfAd() {
        return pfAd;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public int getSort() {
        return sort;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSummary() {
        return summary;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getTimeIntervalEnd() {
        return timeIntervalEnd;
    }

    public int getTimeIntervalStart() {
        return timeIntervalStart;
    }

    /**
     * Concatenates the fixed prefix, the session user id, "_", this task's id, "_" and the current
     * date formatted by DateUtils.formatDateCompact, so the key is stable for one user and task
     * within a day and changes when the date does.
     */
    public String getTimeTaskKey() {
        return KeyBuilder.
                of("TIME_MISSION_TIME_TASK_DO")
                .append(UserSession.getUserId()).append("_")
                .append(getId()).append("_").
                append(DateUtils.formatDateCompact(System.currentTimeMillis())).toString();
    }

    public int getTimesDaily() {
        return timesDaily;
    }

    public String getTips() {
        return tips;
    }

    public int getType() {
        return type;
    }

    /**
     * Same layout as getTimeTaskKey, but the date comes from now minus 24 * 3600 * 1000 =
     * 86,400,000 ms, so it equals the key getTimeTaskKey produced a day earlier. That product fits
     * in int before it is widened for the long subtraction.
     */
    public String getYestodayTimeTaskKey() {
        return KeyBuilder.of("TIME_MISSION_TIME_TASK_DO").append(UserSession.getUserId()).append("_")
                .append(getId()).append("_")
                .append(DateUtils.formatDateCompact(System.currentTimeMillis() - 24 * 3600 * 1000)).toString();
    }

    /**
     * Bean-style getter for isBottom; with setBottom it exposes the property as "bottom".
     */
    public boolean isBottom() {
        return isBottom;
    }

    public boolean isCountTask() {
        return condition != null && condition > 0;
    }

    public boolean isCountTimeTask() {
        return conditionTime != null && conditionTime > 0;
    }

    /**
     * Returns true when finishStatus is not 1; otherwise it returns true while seconds remain:
     * coolDownTime - lastIntervalTime - progress / 1000. Example: cooldown 60, last interval 20,
     * progress 30000 gives 60 - 20 - 30 = 10, so true; progress 45000 gives -5, so false. The long
     * division truncates, so 39999 counts as 39.
     */
    public boolean isTimerCountDown(long progress) {
        return finishStatus != 1 || coolDownTime - lastIntervalTime - progress / 1000 > 0;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    /**
     * Autoboxes the int, so after this call condition is non-null, and isCountTask then depends
     * only on the sign.
     */
    public void setCondition(int condition) {
        this.condition = condition;
    }

    public void setConditionTime(int conditionTime) {
        this.conditionTime = conditionTime;
    }

    public void setCoolDownTime(int coolDownTime) {
        this.coolDownTime = coolDownTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentTips(String currentTips) {
        this.currentTips = currentTips;
    }

    public void setDisplayAmt(String displayAmt) {
        this.displayAmt = displayAmt;
    }

    public void setDisplayIncentive(String displayIncentive) {
        this.displayIncentive = displayIncentive;
    }

    public void setDisplayPf(String displayPf) {
        this.displayPf = displayPf;
    }

    public void setEnergyName(String energyName) {
        this.energyName = energyName;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setGuideColor(int guideColor) {
        this.guideColor = guideColor;
    }

    public void setGuideDisplay(int guideDisplay) {
        this.guideDisplay = guideDisplay;
    }

    public void setHeap(int heap) {
        this.heap = heap;
    }

    public void setHeapIndex(int heapIndex) {
        this.heapIndex = heapIndex;
    }

    public void setHeapSize(int heapSize) {
        this.heapSize = heapSize;
    }

    public void setHomeDisplay(int homeDisplay) {
        this.homeDisplay = homeDisplay;
    }

    public void setHomeIndex(int homeIndex) {
        this.homeIndex = homeIndex;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public void setLastIntervalTime(int lastIntervalTime) {
        this.lastIntervalTime = lastIntervalTime;
    }

    public void setLocalResIcon(int localResIcon) {
        this.localResIcon = localResIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextHeapTask(TasksItem nextHeapTask) {
        this.nextHeapTask = nextHeapTask;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public void setPfAd(String pfAd) {
        this.pfAd = pfAd;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setTimeIntervalEnd(int timeIntervalEnd) {
        this.timeIntervalEnd = timeIntervalEnd;
    }

    public void setTimeIntervalStart(int timeIntervalStart) {
        this.timeIntervalStart = timeIntervalStart;
    }

    public void setTimesDaily(int timesDaily) {
        this.timesDaily = timesDaily;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(int type) {
        this.type = type;
    }
}
