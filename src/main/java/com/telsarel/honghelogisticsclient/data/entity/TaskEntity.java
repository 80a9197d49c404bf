/*
 * Describes one transport task as the client sees it. It holds order and waybill numbers, dispatch
 * info, pickup and delivery times and addresses, origin and destination cities with display text,
 * view and client status, and driver and owner status with display strings. Two nested lists hold
 * the carrier drivers and the cargo-owner people. Each accessor is a direct field read or write
 * with no validation, so a code and its Str or Txt companion match only if whoever fills them
 * keeps them so. PersonBean and DriverBean are Serializable like the outer class, so a task and
 * its lists can be serialized as one object graph when the list classes are. toString gives a
 * short summary for logging.
 */
package com.telsarel.honghelogisticsclient.data.entity;

import java.io.Serializable;
import java.util.List;

public class TaskEntity implements Serializable {

    private int Number;//编号
    private String OrderNum;//车辆订单
    private String Task_Num;//运单编号
    private String BaseInfo;//调度基本信息
    private String PickupTime;//提货时间
    private String DeliveryAddress;//提货地址
    private String DeliveryTime;//送货时间
    /**
     * Drivers is a plain string kept alongside the Driver list and DriversTxt; nothing here
     * derives one from the others.
     */
    private String Drivers;
    private int Status;
    private String OrderTime;
    private String ViewPeople;
    private int ViewStatus;
    private String ClientView;
    /**
     * ViewStatus and ClientStatus are raw ints paired with the ViewPeople and ClientView strings;
     * nothing here checks that a status matches its text.
     */
    private int ClientStatus;

    /**
     * The setter accepts any int, so values other than 0 and 1 are not rejected in this class.
     */
    private int Driver_Status;//承运待处理状态：0，待处理；1，已确认(自营车辆可察看)
    private String Driver_StatusStr;//车辆状态说明
    /**
     * As with Driver_Status, the setter takes any int, so the rule that an evaluated task cannot
     * be evaluated again is not enforced here.
     */
    private int Customer_Status;//货主待处理状态：0，待评价；1，已评价(已评价完成不可再评价)
    private String Customer_StatusStr;//客户状态说明
    /**
     * Kept as one combined string, separate from the Person list; no splitting or parsing happens
     * here.
     */
    private String Persons;// 姓名+手机
    private String DestinationAddress;
    /**
     * A city code string; DeliveryCityStr beside it carries the text, and the two are set
     * independently.
     */
    private String DeliveryCity;			//始发城市编号
    private String DeliveryCityStr;
    private String DestinationCity;
    private String DestinationCityStr;
    private String DriversTxt;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getTask_Num() {
        return Task_Num;
    }

    public void setTask_Num(String task_Num) {
        Task_Num = task_Num;
    }

    public String getBaseInfo() {
        return BaseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        BaseInfo = baseInfo;
    }

    public String getPickupTime() {
        return PickupTime;
    }

    public void setPickupTime(String pickupTime) {
        PickupTime = pickupTime;
    }

    public String getDeliveryAddress() {
        return DeliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        DeliveryAddress = deliveryAddress;
    }

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    public String getDrivers() {
        return Drivers;
    }

    public void setDrivers(String drivers) {
        Drivers = drivers;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }


    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * in this entity; it is null until set.
     */
    public List<PersonBean> getPerson() {
        return Person;
    }

    public void setPerson(List<PersonBean> Person) {
        this.Person = Person;
    }

    public List<DriverBean> getDriver() {
        return Driver;
    }

    public void setDriver(List<DriverBean> Driver) {
        this.Driver = Driver;
    }

    public int getDriver_Status() {
        return Driver_Status;
    }

    public void setDriver_Status(int driver_Status) {
        Driver_Status = driver_Status;
    }

    public String getDriver_StatusStr() {
        return Driver_StatusStr;
    }

    public void setDriver_StatusStr(String driver_StatusStr) {
        Driver_StatusStr = driver_StatusStr;
    }

    public int getCustomer_Status() {
        return Customer_Status;
    }

    public void setCustomer_Status(int customer_Status) {
        Customer_Status = customer_Status;
    }

    public String getCustomer_StatusStr() {
        return Customer_StatusStr;
    }

    public void setCustomer_StatusStr(String customer_StatusStr) {
        Customer_StatusStr = customer_StatusStr;
    }

    public String getPersons() {
        return Persons;
    }

    public void setPersons(String persons) {
        Persons = persons;
    }

    public String getDestinationAddress() {
        return DestinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        DestinationAddress = destinationAddress;
    }

    public String getDeliveryCity() {
        return DeliveryCity;
    }

    public void setDeliveryCity(String deliveryCity) {
        DeliveryCity = deliveryCity;
    }

    public String getDeliveryCityStr() {
        return DeliveryCityStr;
    }

    public void setDeliveryCityStr(String deliveryCityStr) {
        DeliveryCityStr = deliveryCityStr;
    }

    public String getDestinationCity() {
        return DestinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        DestinationCity = destinationCity;
    }

    public String getDestinationCityStr() {
        return DestinationCityStr;
    }

    public void setDestinationCityStr(String destinationCityStr) {
        DestinationCityStr = destinationCityStr;
    }

    public String getDriversTxt() {
        return DriversTxt;
    }

    public void setDriversTxt(String driversTxt) {
        DriversTxt = driversTxt;
    }

    public String getViewPeople() {
        return ViewPeople;
    }

    public void setViewPeople(String viewPeople) {
        ViewPeople = viewPeople;
    }

    public int getViewStatus() {
        return ViewStatus;
    }

    public void setViewStatus(int viewStatus) {
        ViewStatus = viewStatus;
    }

    public String getClientView() {
        return ClientView;
    }

    public void setClientView(String clientView) {
        ClientView = clientView;
    }

    public int getClientStatus() {
        return ClientStatus;
    }

    public void setClientStatus(int clientStatus) {
        ClientStatus = clientStatus;
    }

    /**
     * Declared after the accessors that use them, which Java permits; both lists are null until a
     * setter or parser fills them.
     */
    private List<DriverBean> Driver;//承运人司机
    private List<PersonBean> Person;//货主人员

    /**
     * One cargo-owner contact with client and contact ids, name, phone and password text, plus an
     * Object-typed Avatar and Client_Name that are returned exactly as stored.
     */
    public static class PersonBean implements Serializable {
        private int Client_ID;
        private int Contact_ID;
        private String Contact_Name;
        private String Contact_Phone;
        /**
         * The password is held as plain text and travels with the object whenever it is
         * serialized.
         */
        private String PassWord;
        /**
         * Avatar and Client_Name are Object here, while UserEntity uses String for the same names,
         * so callers must check the type before treating them as text.
         */
        private Object Avatar;
        private Object Client_Name;

        public int getContact_ID() {
            return Contact_ID;
        }

        public void setContact_ID(int contact_ID) {
            Contact_ID = contact_ID;
        }

        public String getContact_Name() {
            return Contact_Name;
        }

        public void setContact_Name(String contact_Name) {
            Contact_Name = contact_Name;
        }

        public String getContact_Phone() {
            return Contact_Phone;
        }

        public void setContact_Phone(String contact_Phone) {
            Contact_Phone = contact_Phone;
        }

        public String getPassWord() {
            return PassWord;
        }

        public void setPassWord(String passWord) {
            PassWord = passWord;
        }

        public Object getAvatar() {
            return Avatar;
        }

        public void setAvatar(Object avatar) {
            Avatar = avatar;
        }

        public int getClient_ID() {
            return Client_ID;
        }

        public void setClient_ID(int client_ID) {
            Client_ID = client_ID;
        }

        public Object getClient_Name() {
            return Client_Name;
        }

        public void setClient_Name(Object client_Name) {
            Client_Name = client_Name;
        }
    }


    /**
     * One carrier driver with identity, contact, login and vehicle data and last known
     * coordinates, all set and read without checks.
     */
    public static class DriverBean implements Serializable {
        private int DriverNumber;
        private String DriverName;
        private String DriverPhone;
        private String LoginPwd;
        private String Avatar;
        /**
         * VehicleNum is an int id while NumberPlate is the plate text; the two are set
         * independently.
         */
        private int VehicleNum;
        private String NumberPlate;
        /**
         * Coordinates are strings, so any numeric use needs parsing by the caller, which must also
         * handle null or malformed values.
         */
        private String Longitude;
        private String Latitude;
        private String CoordinateUpdateTime;
        private String IDCard;
        private String DriverLicense;

        public int getDriverNumber() {
            return DriverNumber;
        }

        public void setDriverNumber(int DriverNumber) {
            this.DriverNumber = DriverNumber;
        }

        /**
         * Returns Object although the field is a String, so callers need a cast or toString to use
         * it as text; getLoginPwd, getIDCard and getDriverLicense behave the same way.
         */
        public Object getDriverName() {
            return DriverName;
        }

        public void setDriverName(String DriverName) {
            this.DriverName = DriverName;
        }

        public String getDriverPhone() {
            return DriverPhone;
        }

        public void setDriverPhone(String DriverPhone) {
            this.DriverPhone = DriverPhone;
        }

        public Object getLoginPwd() {
            return LoginPwd;
        }

        public void setLoginPwd(String LoginPwd) {
            this.LoginPwd = LoginPwd;
        }

        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String Avatar) {
            this.Avatar = Avatar;
        }

        public int getVehicleNum() {
            return VehicleNum;
        }

        public void setVehicleNum(int VehicleNum) {
            this.VehicleNum = VehicleNum;
        }

        public String getNumberPlate() {
            return NumberPlate;
        }

        public void setNumberPlate(String NumberPlate) {
            this.NumberPlate = NumberPlate;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getCoordinateUpdateTime() {
            return CoordinateUpdateTime;
        }

        public void setCoordinateUpdateTime(String CoordinateUpdateTime) {
            this.CoordinateUpdateTime = CoordinateUpdateTime;
        }

        public Object getIDCard() {
            return IDCard;
        }

        public void setIDCard(String IDCard) {
            this.IDCard = IDCard;
        }

        public Object getDriverLicense() {
            return DriverLicense;
        }

        public void setDriverLicense(String DriverLicense) {
            this.DriverLicense = DriverLicense;
        }
    }


    /**
     * Prints only the first ten scalar fields plus the Driver list. DriverBean has no toString of
     * its own, so each driver appears as its class name and hash code, and a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "TaskEntity{" +
                "Number=" + Number +
                ", OrderNum='" + OrderNum + '\'' +
                ", Task_Num='" + Task_Num + '\'' +
                ", BaseInfo='" + BaseInfo + '\'' +
                ", PickupTime='" + PickupTime + '\'' +
                ", DeliveryAddress='" + DeliveryAddress + '\'' +
                ", DeliveryTime='" + DeliveryTime + '\'' +
                ", Drivers='" + Drivers + '\'' +
                ", Status=" + Status +
                ", OrderTime='" + OrderTime + '\'' +
                ", Driver=" + Driver +
                '}';
    }
}
