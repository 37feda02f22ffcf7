package am.ggtaxi.main.ggdriver.newPartner.application.orders.base;

import am.ggtaxi.main.ggdriver.domain.model.local.OrderStateInfoModel;
import am.ggtaxi.main.ggdriver.model.BaseOrderPriceModel;

import androidx.lifecycle.MutableLiveData;

/**
 * Base of the order repositories. The getters return the LiveData held by BaseLiveDataHolder, so
 * every subclass, and INSTANCE, share the same objects.
 */
public class BaseOrderRepository {

    public static final BaseOrderRepository INSTANCE = new BaseOrderRepository();

    public MutableLiveData<OrderStateInfoModel> getOrderStateLiveData() {
        return BaseLiveDataHolder.INSTANCE.getOrderStateBaseLiveData();
    }

    public MutableLiveData<OrderStateInfoModel> getNewOrderStateLiveData() {
        return BaseLiveDataHolder.INSTANCE.getNewOrderStateBaseLiveData();
    }

    public MutableLiveData<BaseOrderPriceModel> getBaseBaseOrderPriceLive() {
        return BaseLiveDataHolder.INSTANCE.getBaseOrderPriceBaseLiveData();
    }
}
